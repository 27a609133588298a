/*
 * Gives Castor XML the mapping for SignatureMethodType in the W3C XML Signature namespace. The
 * type has a single required Algorithm attribute, typed anyURI and bound to the algorithm string
 * of SignatureMethodType. The constructor builds the attribute descriptor with an anonymous
 * handler that goes through getAlgorithm and setAlgorithm, then attaches a validator that requires
 * one occurrence. No element descriptors or compositor are set up, so the type's content is just
 * its attribute. SignatureMethodDescriptor extends this class and reuses the mapping under the
 * element name SignatureMethod.
 */
package net.drarimex.wls.wlsigner.core.signaturepolicy.xml.dss.descriptors;

import net.drarimex.wls.wlsigner.core.signaturepolicy.xml.dss.SignatureMethodType;

public class SignatureMethodTypeDescriptor extends org.exolab.castor.xml.util.XMLClassDescriptorImpl
{

    private boolean _elementDefinition;

    private java.lang.String _nsPrefix;

    private java.lang.String _nsURI;

    private java.lang.String _xmlName;

    private org.exolab.castor.xml.XMLFieldDescriptor _identity;

    public SignatureMethodTypeDescriptor()
    {
        super();
        _nsURI = "http://www.w3.org/2000/09/xmldsig#";
        _xmlName = "SignatureMethodType";
        _elementDefinition = false;
        org.exolab.castor.xml.util.XMLFieldDescriptorImpl  desc           = null;
        org.exolab.castor.mapping.FieldHandler             handler        = null;
        org.exolab.castor.xml.FieldValidator               fieldValidator = null;
        //-- initialize attribute descriptors

        //-- _algorithm
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_algorithm", "Algorithm", org.exolab.castor.xml.NodeType.Attribute);
        // The handler ties the XML attribute Algorithm to the Java field _algorithm through the
        // SignatureMethodType accessors.
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            @Override
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                SignatureMethodType target = (SignatureMethodType) object;
                return target.getAlgorithm();
            }
            @Override
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    SignatureMethodType target = (SignatureMethodType) object;
                    // The attribute text arrives as a String and is stored as is.
                    target.setAlgorithm( (java.lang.String) value);
                } catch (java.lang.Exception ex) {
                    // Any failure, such as a non-String value failing the cast, becomes an
                    // IllegalStateException that holds only the original's toString text.
                    throw new IllegalStateException(ex.toString());
                }
            }
            @Override
            @SuppressWarnings("unused")
            public java.lang.Object newInstance(java.lang.Object parent) {
                // Supplies a new empty String as the field's fresh instance.
                return new java.lang.String();
            }
        };
        // anyURI is only the declared schema type; on the Java side the value stays a plain
        // java.lang.String.
        desc.setSchemaType("anyURI");
        desc.setHandler(handler);
        desc.setRequired(true);
        desc.setMultivalued(false);
        // Only addFieldDescriptor is called, not addSequenceElement, because an attribute takes no
        // part in child element ordering.
        addFieldDescriptor(desc);

        //-- validation code for: _algorithm
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        // A missing Algorithm attribute fails validation because at least one occurrence is
        // required; no maximum is set, and the field is single-valued anyway.
        fieldValidator.setMinOccurs(1);
        { //-- local scope
        }
        desc.setValidator(fieldValidator);
        //-- initialize element descriptors

    }

    @Override()
    public org.exolab.castor.mapping.AccessMode getAccessMode()
    {
        return null;
    }

    @Override()
    public org.exolab.castor.mapping.FieldDescriptor getIdentity()
    {
        // Returns null because _identity is never assigned; SignatureMethodDescriptor falls back
        // to this value.
        return _identity;
    }

    @Override()
    public java.lang.Class getJavaClass()
    {
        return net.drarimex.wls.wlsigner.core.signaturepolicy.xml.dss.SignatureMethodType.class;
    }

    @Override()
    public java.lang.String getNameSpacePrefix()
    {
        return _nsPrefix;
    }

    @Override()
    public java.lang.String getNameSpaceURI()
    {
        return _nsURI;
    }

    @Override()
    public org.exolab.castor.xml.TypeValidator getValidator()
    {
        // The descriptor serves as its own TypeValidator, which applies the Algorithm field
        // validator.
        return this;
    }

    @Override()
    public java.lang.String getXMLName()
    {
        return _xmlName;
    }

    public boolean isElementDefinition()
    {
        return _elementDefinition;
    }

}
