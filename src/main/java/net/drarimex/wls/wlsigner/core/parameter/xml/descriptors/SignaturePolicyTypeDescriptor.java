/*
 * Maps a SignaturePolicyType object to a complex type whose only content is one url attribute,
 * read and written as a String through getUrl and setUrl. The constructor builds that attribute
 * descriptor with its handler, then a validator that requires the attribute and rejects an empty
 * value. The getters expose the fixed type name, with no namespace and no identity.
 */
package net.drarimex.wls.wlsigner.core.parameter.xml.descriptors;

import net.drarimex.wls.wlsigner.core.parameter.xml.SignaturePolicyType;

import org.exolab.castor.mapping.AccessMode;
import org.exolab.castor.mapping.FieldDescriptor;
import org.exolab.castor.mapping.FieldHandler;
import org.exolab.castor.xml.FieldValidator;
import org.exolab.castor.xml.NodeType;
import org.exolab.castor.xml.TypeValidator;
import org.exolab.castor.xml.XMLFieldDescriptor;
import org.exolab.castor.xml.XMLFieldHandler;
import org.exolab.castor.xml.util.XMLClassDescriptorImpl;
import org.exolab.castor.xml.util.XMLFieldDescriptorImpl;
import org.exolab.castor.xml.validators.StringValidator;

public class SignaturePolicyTypeDescriptor extends XMLClassDescriptorImpl {

    public SignaturePolicyTypeDescriptor() {
        super();
        _xmlName = "signaturePolicyType";
        _elementDefinition = false;
        XMLFieldDescriptorImpl desc          = null;
        FieldHandler           handler       = null;
        FieldValidator         fieldValidator= null;
        //-- initialize attribute descriptors
        //-- _url
        desc = new XMLFieldDescriptorImpl(String.class, "_url", "url", NodeType.Attribute);
        desc.setImmutable(true);
        // The handler casts to SignaturePolicyType; setValue wraps any failure, including a
        // non-String value, in IllegalStateException with only the original's toString text.
        handler = (new XMLFieldHandler() {
            @Override
            public Object getValue( final Object object ) throws IllegalStateException {
                final SignaturePolicyType target = (SignaturePolicyType) object;
                return target.getUrl();
            }
            @Override
            public Object newInstance(Object parent) {
                return null;
            }
            @Override
            public void setValue( final Object object, final Object value) throws IllegalStateException, IllegalArgumentException {
                try {
                    final SignaturePolicyType target = (SignaturePolicyType) object;
                    target.setUrl( (String) value);
                } catch (final Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
        });
        desc.setSchemaType("string");
        desc.setHandler(handler);
        desc.setRequired(true);
        desc.setMultivalued(false);
        // There is no addSequenceElement call because url is an attribute, and sequence order
        // applies only to child elements.
        addFieldDescriptor(desc);
        
        //-- validation code for: _url
        fieldValidator = new FieldValidator();
        { //-- local scope
            StringValidator typeValidator;
            typeValidator = new StringValidator();
            fieldValidator.setValidator(typeValidator);
            // Whitespace is kept as written before the length check, so url="" fails with length 0
            // while url=" " passes with length 1.
            typeValidator.setWhiteSpace("preserve");
            typeValidator.setMinLength(1);
        }
        // Together with setRequired(true), this makes a missing url attribute fail validation.
        fieldValidator.setMinOccurs(1);
        desc.setValidator(fieldValidator);
    }

    public AccessMode getAccessMode() {
        return null;
    }

    /**
     * _identity is never assigned in this class, so this returns null.
     */
    public FieldDescriptor getIdentity() {
        return _identity;
    }

    public Class<?> getJavaClass() {
        return SignaturePolicyType.class;
    }

    /**
     * Neither namespace field is assigned here, so both namespace getters return null.
     */
    public String getNameSpacePrefix() {
        return _nsPrefix;
    }

    public String getNameSpaceURI() {
        return _nsURI;
    }

    /**
     * Returns itself, so validation goes through the url field validator built in the constructor.
     */
    public TypeValidator getValidator() {
        return this;
    }

    public String getXMLName() {
        return _xmlName;
    }

    public boolean isElementDefinition() {
        return _elementDefinition;
    }

    private String _nsPrefix;
    private String _nsURI;
    private final String _xmlName;
    private final boolean _elementDefinition;
    private XMLFieldDescriptor _identity;
}
