/*
 * Describes the XMLSIG element on top of the xmlsigURLType mapping. The inherited constructor
 * registers the required url attribute, and this class records a type descriptor as its base and
 * marks itself as an element definition.
 */
package net.drarimex.wls.wlsigner.core.parameter.xml.descriptors;

import net.drarimex.wls.wlsigner.core.parameter.xml.XMLSIG;

import org.exolab.castor.mapping.AccessMode;
import org.exolab.castor.mapping.FieldDescriptor;
import org.exolab.castor.xml.TypeValidator;
import org.exolab.castor.xml.XMLFieldDescriptor;

public class XMLSIGDescriptor extends XmlsigURLTypeDescriptor {

    public XMLSIGDescriptor() {
        super();
        // Sets a separate type descriptor as the base without flattening, so its url field is
        // referenced rather than copied in.
        setExtendsWithoutFlatten(new XmlsigURLTypeDescriptor());
        _xmlName = "XMLSIG";
        _elementDefinition = true;
    }

    @Override
    public AccessMode getAccessMode() {
        return null;
    }

    @Override
    public FieldDescriptor getIdentity() {
        // Uses the inherited identity unless this class has its own.
        if (_identity == null) {
            return super.getIdentity();
        }
        return _identity;
    }

    @Override
    public Class<?> getJavaClass() {
        return XMLSIG.class;
    }

    @Override
    public String getNameSpacePrefix() {
        return _nsPrefix;
    }

    @Override
    public String getNameSpaceURI() {
        return _nsURI;
    }

    @Override
    public TypeValidator getValidator() {
        return this;
    }

    @Override
    public String getXMLName() {
        return _xmlName;
    }

    @Override
    public boolean isElementDefinition() {
        return _elementDefinition;
    }

    private String _nsPrefix;
    private String _nsURI;
    private final String _xmlName;
    private final boolean _elementDefinition;
    private XMLFieldDescriptor _identity;
}
