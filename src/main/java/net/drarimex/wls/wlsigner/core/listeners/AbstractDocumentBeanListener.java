/*
 * Adapter whose two callbacks do nothing, so subclasses override only the events they handle.
 */
package net.drarimex.wls.wlsigner.core.listeners;

public abstract class AbstractDocumentBeanListener implements
		DocumentBeanListener {

	@Override
	public void loadDocumentBean(DocumentEvent evt) {

	}

	@Override
	public void changeStatusSignatureDocument(DocumentEvent evt) {

	}
}
