/*
 * Describes ContextType to Castor as a type with one attribute, mode, and no child elements. When
 * reading, an EnumFieldHandler turns the attribute text into a ContextModeEnum value and hands it
 * to an inner handler that calls setMode. Writing runs the other way through getMode. The
 * attribute is required, so a ContextType without mode fails validation.
 */
package net.drarimex.wls.wlsigner.core.signaturepolicy.xml.dss.descriptors;

import net.drarimex.wls.wlsigner.core.signaturepolicy.xml.dss.ContextType;

public class ContextTypeDescriptor extends org.exolab.castor.xml.util.XMLClassDescriptorImpl
{

    private java.lang.String _nsPrefix;


    private java.lang.String _nsURI;


    private java.lang.String _xmlName;


    private boolean _elementDefinition;


    private org.exolab.castor.xml.XMLFieldDescriptor _identity;


    public ContextTypeDescriptor()
    {
        super();
        _xmlName = "contextType";
        _elementDefinition = false;
        org.exolab.castor.xml.util.XMLFieldDescriptorImpl  desc           = null;
        org.exolab.castor.mapping.FieldHandler             handler        = null;
        org.exolab.castor.xml.FieldValidator               fieldValidator = null;
        //-- initialize attribute descriptors
        
        //-- _mode
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(net.drarimex.wls.wlsigner.core.signaturepolicy.xml.dss.types.ContextModeEnum.class, "_mode", "mode", org.exolab.castor.xml.NodeType.Attribute);
        // Inner handler that works only with ContextModeEnum values, never with raw attribute
        // text. It is wrapped below before being installed.
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            @Override
			public java.lang.Object getValue( java.lang.Object object )
                throws IllegalStateException
            {
                ContextType target = (ContextType) object;
                return target.getMode();
            }

            @Override
			public void setValue( java.lang.Object object, java.lang.Object value)
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    ContextType target = (ContextType) object;
                    target.setMode( (net.drarimex.wls.wlsigner.core.signaturepolicy.xml.dss.types.ContextModeEnum) value);
                }
                catch (java.lang.Exception ex) {
                    // Any failure, including a ClassCastException from a target that is not a
                    // ContextType, surfaces as IllegalStateException carrying only the original's
                    // text.
                    throw new IllegalStateException(ex.toString());
                }
            }

            @Override
			public java.lang.Object newInstance( java.lang.Object parent ) {
                // Returns null because an enum value is not built empty and then filled in; the
                // wrapping enum handler supplies the finished value.
                return null;
            }
        } );
        // Immutable value: Castor sets it whole rather than creating and populating an instance.
        desc.setImmutable(true);
        // Replaces the local handler with the wrapper, so the descriptor receives the converting
        // handler. The wrapper must be built after the inner handler because it takes that handler
        // as its delegate.
        handler = new org.exolab.castor.xml.handlers.EnumFieldHandler(net.drarimex.wls.wlsigner.core.signaturepolicy.xml.dss.types.ContextModeEnum.class, handler);
        desc.setSchemaType("ContextModeEnum");
        desc.setHandler(handler);
        // Required, together with minOccurs 1 below: the mode attribute must be present.
        desc.setRequired(true);
        desc.setMultivalued(false);
        addFieldDescriptor(desc);
        
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        fieldValidator.setMinOccurs(1);
        desc.setValidator(fieldValidator);
    }

    @Override
	public org.exolab.castor.mapping.AccessMode getAccessMode()
    {
        return null;
    }

    @Override
	public org.exolab.castor.mapping.FieldDescriptor getIdentity()
    {
        return _identity;
    }

    @Override
	public java.lang.Class getJavaClass()
    {
        return net.drarimex.wls.wlsigner.core.signaturepolicy.xml.dss.ContextType.class;
    }

    @Override
	public java.lang.String getNameSpacePrefix()
    {
        return _nsPrefix;
    }

    @Override
	public java.lang.String getNameSpaceURI()
    {
        return _nsURI;
    }

    @Override
	public org.exolab.castor.xml.TypeValidator getValidator()
    {
        return this;
    }

    @Override
	public java.lang.String getXMLName()
    {
        return _xmlName;
    }

    @Override
	public boolean isElementDefinition()
    {
        return _elementDefinition;
    }

}
