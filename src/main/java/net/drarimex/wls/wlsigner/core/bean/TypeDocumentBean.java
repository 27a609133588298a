/*
 * Pairs a TypeFileEnum with a checkVariance flag; both are plain fields reached through accessors,
 * and toString prints each on its own bracketed line.
 */
package net.drarimex.wls.wlsigner.core.bean;

import net.drarimex.wls.wlsigner.tools.file.TypeFileEnum;

public class TypeDocumentBean {

	/**
	 * Null until set, and checkVariance defaults to false.
	 */
	private TypeFileEnum typeFile;
	private boolean checkVariance;

	public boolean isCheckVariance() {
		return checkVariance;
	}

	public void setCheckVariance(boolean checkVariance) {
		this.checkVariance = checkVariance;
	}

	public TypeFileEnum getTypeFile() {
		return typeFile;
	}

	public void setTypeFile(TypeFileEnum typeFile) {
		this.typeFile = typeFile;
	}

	@Override
	public String toString() {
		StringBuffer stringBuffer = new StringBuffer();
		stringBuffer.append("Objet typeDocumentBean :\n");
		stringBuffer.append("[\n\t" + "[typeFile: " + typeFile + "]\n");
		stringBuffer.append("\t" + "[checkVariance: " + checkVariance + "]\n");
		stringBuffer.append("]");
		return stringBuffer.toString();
	}

}
