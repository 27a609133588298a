package net.drarimex.wls.wlsigner.core.parameter.xml;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringReader;
import java.nio.charset.StandardCharsets;

import net.drarimex.wls.wlsigner.core.parameter.xml.types.MimeTypeEnum;

import org.exolab.castor.mapping.Mapping;
import org.exolab.castor.xml.Unmarshaller;
import org.exolab.castor.xml.MarshalException;
import org.exolab.castor.xml.XMLContext;
import org.junit.jupiter.api.Test;
import org.xml.sax.InputSource;

/** Lecture du fichier de parametrage par Castor, avec les appels de ParameterController. */
class SignatureParameterTest {

	private static SignatureParameter unmarshal(Reader reader) throws Exception {
		Mapping mapping = new Mapping();
		mapping.loadMapping(new InputSource(SignatureParameterTest.class.getResourceAsStream("/mappingParameter.xml")));
		XMLContext xmlContext = new XMLContext();
		xmlContext.addMapping(mapping);
		xmlContext.addPackage("net.drarimex.wls.wlsigner.core.parameter.xml");
		Unmarshaller unmarshaller = xmlContext.createUnmarshaller();
		unmarshaller.setClass(SignatureParameter.class);
		unmarshaller.setWhitespacePreserve(true);
		unmarshaller.setIgnoreExtraElements(false);
		unmarshaller.setIgnoreExtraAttributes(false);
		return (SignatureParameter) unmarshaller.unmarshal(reader);
	}

	@Test
	void litUnFichierAvecDeuxDocumentsEntetesEtAttributs() throws Exception {
		SignatureParameter param = unmarshal(new InputStreamReader(
				SignatureParameterTest.class.getResourceAsStream("/parameter.xml"), StandardCharsets.UTF_8));
		assertEquals(2, param.getRequeteHeaders().getRequeteHeaderCount());
		assertEquals("D-17", param.getRequeteHeaders().getRequeteHeader(1).getValue());
		assertFalse(param.getFrameResult().getVisible());
		assertEquals("http://localhost/politique.xml", param.getSignaturePolicy().getUrl());
		Document annexe = param.getDocuments().getDocument(1);
		assertEquals("2", annexe.getId());
		assertEquals("annexe.xml", annexe.getFilename());
		assertEquals("2c3d", annexe.getCrc());
		assertEquals(MimeTypeEnum.TEXT_XML, annexe.getMimetype());
		assertEquals("Paris", param.getSignatureAttributes().getSignatureAttribute(0).getDefaultValue());
		assertNull(param.getSignatureAttributes().getSignatureAttribute(1).getDefaultValue());
		assertEquals("http://localhost/depot/log", param.getSignatureURL().getLOG().getUrl());
		assertEquals("http://localhost/depot/sig", param.getSignatureURL().getXMLSIG().getUrl());
	}

	@Test
	void refuseUnDocumentSansTypeMime() {
		String xml = "<signatureParameter><signaturePolicy url='http://localhost/p.xml'/><documents>"
				+ "<document url='http://localhost/a.pdf' name='A' filename='a.pdf' crc='00'/></documents>"
				+ "<signatureAttributes/><signatureURL><LOG url='http://l'/><XMLSIG url='http://s'/></signatureURL>"
				+ "</signatureParameter>";
		assertThrows(MarshalException.class, () -> unmarshal(new StringReader(xml)));
	}
}
