/*
 * Event holding a document status, a signature status and a document bean, none changed after
 * construction. Both single-argument constructors delegate to the three-argument one and leave the
 * other fields null, so receivers must check which getter returns a value.
 */
package net.drarimex.wls.wlsigner.core.listeners;

import net.drarimex.wls.wlsigner.core.bean.DocumentBean;
import net.drarimex.wls.wlsigner.core.constants.StatusDocumentEnum;
import net.drarimex.wls.wlsigner.core.constants.StatusSignatureEnum;

public class DocumentEvent {

	private StatusDocumentEnum statusDocumentEnum;

	private StatusSignatureEnum statusSignatureEnum;

	private DocumentBean doc;

	public DocumentEvent(StatusDocumentEnum statusDocument) {
		// For example, new DocumentEvent(statusDocument) yields null from getStatusSignatureEnum
		// and getDocumentBean.
		this(statusDocument, null, null);
	}

	public DocumentEvent(StatusSignatureEnum status) {
		this(null, status, null);
	}

	public DocumentEvent(StatusDocumentEnum statusDocument, StatusSignatureEnum status,
			DocumentBean doc) {
		super();
		this.statusDocumentEnum = statusDocument;
		this.statusSignatureEnum = status;
		this.doc = doc;
	}

	public StatusDocumentEnum getStatusDocument() {
		return statusDocumentEnum;
	}

	public StatusSignatureEnum getStatusSignatureEnum() {
		return statusSignatureEnum;
	}

	public DocumentBean getDocumentBean() {
		return doc;
	}

}
