/*
 * Maps the KeyInfoType class to Castor's XML binding as a complex type in the XML digital
 * signature namespace, with exactly one child, X509Data. The constructor builds a field descriptor
 * whose anonymous handler reads and writes X509Data through the bean's getter and setter. It makes
 * that descriptor the only member of a sequence and gives it a validator requiring one occurrence.
 * Element descriptors such as KeyInfoDescriptor extend this class and inherit the field by calling
 * this constructor.
 */
package net.drarimex.wls.wlsigner.core.signaturepolicy.xml.dss.descriptors;

import net.drarimex.wls.wlsigner.core.signaturepolicy.xml.dss.KeyInfoType;

public class KeyInfoTypeDescriptor extends org.exolab.castor.xml.util.XMLClassDescriptorImpl
{

    private boolean _elementDefinition;

    private java.lang.String _nsPrefix;

    private java.lang.String _nsURI;

    private java.lang.String _xmlName;

    private org.exolab.castor.xml.XMLFieldDescriptor _identity;

    public KeyInfoTypeDescriptor()
    {
        super();
        _nsURI = "http://www.w3.org/2000/09/xmldsig#";
        _xmlName = "KeyInfoType";
        // False because this describes the named type, not an element; KeyInfoDescriptor sets its
        // own copy of the flag to true.
        _elementDefinition = false;

        //-- set grouping compositor
        setCompositorAsSequence();
        // These locals are reused for every field block, so each block must attach its validator
        // before desc is pointed at another descriptor.
        org.exolab.castor.xml.util.XMLFieldDescriptorImpl  desc           = null;
        org.exolab.castor.mapping.FieldHandler             handler        = null;
        org.exolab.castor.xml.FieldValidator               fieldValidator = null;
        //-- initialize attribute descriptors

        //-- initialize element descriptors

        //-- _x509Data
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(net.drarimex.wls.wlsigner.core.signaturepolicy.xml.dss.X509Data.class, "_x509Data", "X509Data", org.exolab.castor.xml.NodeType.Element);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            @Override
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                KeyInfoType target = (KeyInfoType) object;
                return target.getX509Data();
            }
            @Override
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    KeyInfoType target = (KeyInfoType) object;
                    target.setX509Data( (net.drarimex.wls.wlsigner.core.signaturepolicy.xml.dss.X509Data) value);
                } catch (java.lang.Exception ex) {
                    // Any failure, including a ClassCastException when the value is not an
                    // X509Data, is rethrown as IllegalStateException carrying only the original's
                    // text.
                    throw new IllegalStateException(ex.toString());
                }
            }
            @Override
            @SuppressWarnings("unused")
            public java.lang.Object newInstance(java.lang.Object parent) {
                // Returning null leaves the creation of the X509Data instance to the unmarshaller.
                return null;
            }
        };
        desc.setSchemaType("net.drarimex.wls.wlsigner.core.signaturepolicy.xml.dss.X509Data");
        desc.setHandler(handler);
        desc.setNameSpaceURI("http://www.w3.org/2000/09/xmldsig#");
        // The required flag and the minimum of one set below together make validation reject a
        // KeyInfoType that has no X509Data.
        desc.setRequired(true);
        desc.setMultivalued(false);
        addFieldDescriptor(desc);
        // As the only sequence member, X509Data is the single child element accepted inside this
        // type.
        addSequenceElement(desc);

        //-- validation code for: _x509Data
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        fieldValidator.setMinOccurs(1);
        { //-- local scope
        }
        desc.setValidator(fieldValidator);
    }

    @Override()
    public org.exolab.castor.mapping.AccessMode getAccessMode()
    {
        return null;
    }

    @Override()
    public org.exolab.castor.mapping.FieldDescriptor getIdentity()
    {
        return _identity;
    }

    @Override()
    public java.lang.Class getJavaClass()
    {
        return net.drarimex.wls.wlsigner.core.signaturepolicy.xml.dss.KeyInfoType.class;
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
