/*
 * Describes the signatureURL element on top of the signatureURLType mapping. The inherited
 * constructor registers the required LOG and XMLSIG children, and this class records a type
 * descriptor as its base and marks itself as an element definition.
 */
package net.drarimex.wls.wlsigner.core.parameter.xml.descriptors;

import net.drarimex.wls.wlsigner.core.parameter.xml.SignatureURL;

import org.exolab.castor.mapping.AccessMode;
import org.exolab.castor.mapping.FieldDescriptor;
import org.exolab.castor.xml.TypeValidator;
import org.exolab.castor.xml.XMLFieldDescriptor;

public class SignatureURLDescriptor extends SignatureURLTypeDescriptor {

    public SignatureURLDescriptor() {
        super();
        // Sets a separate type descriptor as the base without flattening, so its fields are
        // referenced rather than copied in.
        setExtendsWithoutFlatten(new SignatureURLTypeDescriptor());
        _xmlName = "signatureURL";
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
        return SignatureURL.class;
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
