/*
 * Feeds ParameterController the /parameter.xml test resource, with a CRC computed here, then
 * checks the loaded bean, the rejections and their error codes. param and sha256 give the text and
 * its hex SHA-256 over UTF-8 bytes, so every valid load pairs the two. All tests share the
 * ParameterController and SignaturePolicyController singletons, so each load replaces what an
 * earlier test left behind.
 */
package net.drarimex.wls.wlsigner.core.parameter;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

import com.sun.net.httpserver.HttpServer;

import net.drarimex.wls.wlsigner.core.bean.AttributSignatureBean;
import net.drarimex.wls.wlsigner.core.bean.DocumentBean;
import net.drarimex.wls.wlsigner.core.bean.ParameterSignatureBean;
import net.drarimex.wls.wlsigner.core.constants.CodeErrorEnum;
import net.drarimex.wls.wlsigner.core.signaturepolicy.SignaturePolicyController;
import net.drarimex.wls.wlsigner.tools.WlSignerBinHex;
import net.drarimex.wls.wlsigner.tools.file.TypeFileEnum;

/** Chargement des parametres de signature (forme chaine) par ParameterController. */
class ParameterControllerTest {

	static String param() throws Exception {
		return new String(ParameterControllerTest.class.getResourceAsStream("/parameter.xml").readAllBytes(),
				StandardCharsets.UTF_8);
	}

	static String sha256(String text) throws Exception {
		return WlSignerBinHex.toHexString(
				MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8)));
	}

	@Test
	void chargeDeuxDocumentsEntetesEtAttributs() throws Exception {
		String param = param();
		// The CRC is taken over the same UTF-8 text that is loaded, so the integrity check passes
		// and the bean keeps that CRC.
		ParameterController.getInstance().loadParam(param, sha256(param));

		ParameterSignatureBean bean = ParameterController.getInstance().getParamSignature();
		assertEquals(sha256(param), bean.getCrcParam());
		List<DocumentBean> documents = bean.getListDocument();
		assertEquals(2, documents.size());
		DocumentBean annexe = documents.get(1);
		assertEquals("2", annexe.getId());
		assertEquals("Annexe", annexe.getNameDocument());
		assertEquals("annexe.xml", annexe.getFileName());
		assertEquals("2c3d", annexe.getCrc());
		assertEquals(TypeFileEnum.XML, annexe.getTypeMIMEFile());
		assertEquals(new URL("http://localhost/doc/annexe.xml"), annexe.getUrlDocument());
		// Headers come from the resource as a name-to-value map; equality with Map.of ignores
		// their order.
		assertEquals(Map.of("Cookie", "JSESSIONID=42", "X-Dossier", "D-17"), bean.getRequeteHeaders());
		List<AttributSignatureBean> attributs = bean.getListDefaultValueOfAttributSignature();
		assertEquals("lieu", attributs.get(0).getName());
		assertEquals("Paris", attributs.get(0).getValDefault());
		// An attribute declared without a default value yields null, not an empty string.
		assertNull(attributs.get(1).getValDefault());
		assertFalse(bean.isViewResult());
		assertEquals(new URL("http://localhost/depot/log"), bean.getUrlDepotLog());
		assertEquals(new URL("http://localhost/depot/sig"), bean.getUrlDepotSignature());
		// Loading the parameters also hands the policy URL to SignaturePolicyController.
		assertEquals(new URL("http://localhost/politique.xml"),
				SignaturePolicyController.getInstance().getUrlSignaturePolicy());
	}

	@Test
	void refuseUnCrcFaux() throws Exception {
		String param = param();
		ParameterException e = assertThrows(ParameterException.class,
				() -> ParameterController.getInstance().loadParam(param, sha256(param + " ")));
		assertEquals(CodeErrorEnum.ERROR_LOAD_FILE_PARAMETER, e.getCodeError());
	}

	@Test
	void refuseUnDocumentSansTypeMime() throws Exception {
		// The mimetype attribute is removed before hashing, so the CRC is valid and the failure
		// comes from the data check, not from integrity.
		String param = param().replace(" mimetype=\"text/xml\"", "");
		ParameterException e = assertThrows(ParameterInvalidException.class,
				() -> ParameterController.getInstance().loadParam(param, sha256(param)));
		assertEquals(CodeErrorEnum.ERROR_LOAD_DATA_PARAMETER, e.getCodeError());
	}

	@Test
	void signaleLeCodeHttpDUnFichierAbsent() throws Exception {
		// Port 0 lets the system pick a free port. No context is registered, so the request for
		// /param.xml is answered with 404, which the controller reports as the message of a
		// connection error.
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.start();
		try {
			URL url = new URL("http://127.0.0.1:" + server.getAddress().getPort() + "/param.xml");
			ParameterException e = assertThrows(ParameterException.class,
					() -> ParameterController.getInstance().loadParam(url, "00", null));
			assertEquals(CodeErrorEnum.ERROR_LOAD_FILE_CONNECTION, e.getCodeError());
			assertEquals("404", e.getMessage());
		} finally {
			// Stopped in finally so the port is released even when an assertion fails.
			server.stop(0);
		}
	}
}
