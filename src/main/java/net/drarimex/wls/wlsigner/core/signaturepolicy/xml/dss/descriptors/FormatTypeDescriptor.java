/*
 * Binds FormatType to the complex type formatType, which has no namespace, with a single required
 * boolean attribute, checkVariance. The handler translates between the bean's primitive boolean
 * property and Boolean objects. It uses hasCheckVariance to tell an unset flag from false. A
 * BooleanValidator checks the value, and the FieldValidator requires exactly one occurrence. The
 * constructor maps no child elements.
 */
package net.drarimex.wls.wlsigner.core.signaturepolicy.xml.dss.descriptors;

import net.drarimex.wls.wlsigner.core.signaturepolicy.xml.dss.FormatType;

public class FormatTypeDescriptor extends org.exolab.castor.xml.util.XMLClassDescriptorImpl
{

    private boolean _elementDefinition;

    private java.lang.String _nsPrefix;

    private java.lang.String _nsURI;

    private java.lang.String _xmlName;

    private org.exolab.castor.xml.XMLFieldDescriptor _identity;

    public FormatTypeDescriptor()
    {
        super();
        _xmlName = "formatType";
        // False, so formatType is treated as a named type rather than a global element.
        _elementDefinition = false;
        org.exolab.castor.xml.util.XMLFieldDescriptorImpl  desc           = null;
        org.exolab.castor.mapping.FieldHandler             handler        = null;
        org.exolab.castor.xml.FieldValidator               fieldValidator = null;
        //-- initialize attribute descriptors

        //-- _checkVariance
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.Boolean.TYPE, "_checkVariance", "checkVariance", org.exolab.castor.xml.NodeType.Attribute);
        // A primitive boolean cannot hold null, so the handler bridges it with Boolean objects in
        // both directions.
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            @Override
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                FormatType target = (FormatType) object;
                // An unset flag yields null rather than Boolean.FALSE, so a value that was never
                // assigned is not reported as false.
                if (!target.hasCheckVariance()) { return null; }
                // For example, after setCheckVariance(true) this returns Boolean.TRUE, and after
                // setCheckVariance(false) it returns Boolean.FALSE.
                return (target.getCheckVariance() ? java.lang.Boolean.TRUE : java.lang.Boolean.FALSE);
            }
            @Override
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    FormatType target = (FormatType) object;
                    // ignore null values for non optional primitives
                    if (value == null) { return; }

                    // If the value is not a Boolean, the cast throws ClassCastException, which the
                    // catch below rethrows as IllegalStateException with only the message text.
                    target.setCheckVariance( ((java.lang.Boolean) value).booleanValue());
                } catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            @Override
            @SuppressWarnings("unused")
            public java.lang.Object newInstance(java.lang.Object parent) {
                // Returns null, because a primitive attribute needs no separate instance.
                return null;
            }
        };
        // Declared as the XML Schema boolean type, which matches the BooleanValidator attached
        // below.
        desc.setSchemaType("boolean");
        desc.setHandler(handler);
        // Required and given a minimum of one occurrence below, so a formatType without
        // checkVariance fails validation.
        desc.setRequired(true);
        desc.setMultivalued(false);
        addFieldDescriptor(desc);

        //-- validation code for: _checkVariance
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        fieldValidator.setMinOccurs(1);
        { //-- local scope
            // The BooleanValidator is set on the field validator inside this local block, so it
            // checks the attribute's value on top of the occurrence count.
            org.exolab.castor.xml.validators.BooleanValidator typeValidator;
            typeValidator = new org.exolab.castor.xml.validators.BooleanValidator();
            fieldValidator.setValidator(typeValidator);
        }
        desc.setValidator(fieldValidator);
        //-- initialize element descriptors

    }

    /**
     * Returns null, and the class sets no explicit access mode of its own.
     */
    @Override()
    public org.exolab.castor.mapping.AccessMode getAccessMode()
    {
        return null;
    }

    @Override()
    public org.exolab.castor.mapping.FieldDescriptor getIdentity()
    {
        // Always null, because _identity is never assigned here.
        return _identity;
    }

    @Override()
    public java.lang.Class getJavaClass()
    {
        return net.drarimex.wls.wlsigner.core.signaturepolicy.xml.dss.FormatType.class;
    }

    @Override()
    public java.lang.String getNameSpacePrefix()
    {
        return _nsPrefix;
    }

    @Override()
    public java.lang.String getNameSpaceURI()
    {
        // Null, because no namespace is set for formatType.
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
        // False for this named type.
        return _elementDefinition;
    }

}
