/*
 * Listener contract with two callbacks, each receiving a DocumentEvent about a document bean.
 */
package net.drarimex.wls.wlsigner.core.listeners;

import java.util.EventListener;

public interface DocumentBeanListener extends EventListener {

	void loadDocumentBean(DocumentEvent evt);

	void changeStatusSignatureDocument(DocumentEvent evt);
}
