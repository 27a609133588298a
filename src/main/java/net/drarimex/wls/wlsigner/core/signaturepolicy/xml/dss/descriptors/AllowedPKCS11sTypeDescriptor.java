/*
 * Describes AllowedPKCS11sType to the Castor XML data binder. The type is named
 * allowedPKCS11sType, is a type rather than a global element, lays out its children as a sequence,
 * and holds zero or more allowedPKCS11 child elements. When reading XML, Castor asks the anonymous
 * handler for a fresh AllowedPKCS11, fills it, and passes it to setValue, which appends it to the
 * target's list. When writing XML, getValue returns that list. The namespace prefix and URI fields
 * are never assigned, so both getters return null.
 */
package net.drarimex.wls.wlsigner.core.signaturepolicy.xml.dss.descriptors;

import net.drarimex.wls.wlsigner.core.signaturepolicy.xml.dss.AllowedPKCS11;
import net.drarimex.wls.wlsigner.core.signaturepolicy.xml.dss.AllowedPKCS11sType;

public class AllowedPKCS11sTypeDescriptor extends org.exolab.castor.xml.util.XMLClassDescriptorImpl
{

    private java.lang.String _nsPrefix;


    private java.lang.String _nsURI;


    private java.lang.String _xmlName;


    private boolean _elementDefinition;


    /**
     * Never assigned, so getIdentity returns null and the type has no identity field.
     */
    private org.exolab.castor.xml.XMLFieldDescriptor _identity;


    public AllowedPKCS11sTypeDescriptor()
    {
        super();
        _xmlName = "allowedPKCS11sType";
        _elementDefinition = false;
        setCompositorAsSequence();
        org.exolab.castor.xml.util.XMLFieldDescriptorImpl  desc           = null;
        org.exolab.castor.mapping.FieldHandler             handler        = null;
        org.exolab.castor.xml.FieldValidator               fieldValidator = null;
        //-- initialize element descriptors
        
        //-- _allowedPKCS11List
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(net.drarimex.wls.wlsigner.core.signaturepolicy.xml.dss.AllowedPKCS11.class, "_allowedPKCS11List", "allowedPKCS11", org.exolab.castor.xml.NodeType.Element);
        // Links Castor to the accessors of AllowedPKCS11sType. Every method casts its argument, so
        // any other class raises ClassCastException, which setValue and resetValue turn into
        // IllegalStateException.
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            @Override
			public java.lang.Object getValue( java.lang.Object object )
                throws IllegalStateException
            {
                AllowedPKCS11sType target = (AllowedPKCS11sType) object;
                return target.getAllowedPKCS11();
            }

            @Override
			public void setValue( java.lang.Object object, java.lang.Object value)
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    AllowedPKCS11sType target = (AllowedPKCS11sType) object;
                    // Appends rather than replaces: Castor calls this once per allowedPKCS11
                    // element, so three elements give a list of three. Any failure is rethrown
                    // with only its toString text, so the original cause is dropped.
                    target.addAllowedPKCS11( (net.drarimex.wls.wlsigner.core.signaturepolicy.xml.dss.AllowedPKCS11) value);
                }
                catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }

            @Override
			public void resetValue( java.lang.Object object )
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    AllowedPKCS11sType target = (AllowedPKCS11sType) object;
                    // Clears the whole list, not a single entry.
                    target.removeAllAllowedPKCS11();
                }
                catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }

            @Override
			public java.lang.Object newInstance( java.lang.Object parent ) {
                return new AllowedPKCS11();
            }
        } );
        desc.setSchemaType("list");
        desc.setComponentType("net.drarimex.wls.wlsigner.core.signaturepolicy.xml.dss.AllowedPKCS11");
        desc.setHandler(handler);
        // Marks the field as repeating, which matches the add-per-element setter. Together with
        // minOccurs 0 below, an absent element is accepted, and no maximum is set here.
        desc.setMultivalued(true);
        addFieldDescriptor(desc);
        addSequenceElement(desc);
        
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        fieldValidator.setMinOccurs(0);
        desc.setValidator(fieldValidator);
    }

    @Override
	public org.exolab.castor.mapping.AccessMode getAccessMode()
    {
        // No access mode is declared.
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
        return net.drarimex.wls.wlsigner.core.signaturepolicy.xml.dss.AllowedPKCS11sType.class;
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
        // The descriptor acts as its own type validator.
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
