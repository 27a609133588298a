/*
 * Describes DocumentToSignType to Castor as a sequence holding exactly one required documents
 * element of class Documents. When reading, Castor gets an empty Documents from newInstance, fills
 * it from the element, and stores it with setDocuments. When writing, getDocuments supplies it.
 * Prefix, namespace URI and identity are never set, so their getters return null.
 */
package net.drarimex.wls.wlsigner.core.signaturepolicy.xml.dss.descriptors;

import net.drarimex.wls.wlsigner.core.signaturepolicy.xml.dss.DocumentToSignType;

public class DocumentToSignTypeDescriptor extends org.exolab.castor.xml.util.XMLClassDescriptorImpl
{

    private java.lang.String _nsPrefix;


    private java.lang.String _nsURI;


    private java.lang.String _xmlName;


    private boolean _elementDefinition;


    private org.exolab.castor.xml.XMLFieldDescriptor _identity;


    public DocumentToSignTypeDescriptor()
    {
        super();
        _xmlName = "documentToSignType";
        _elementDefinition = false;
        setCompositorAsSequence();
        org.exolab.castor.xml.util.XMLFieldDescriptorImpl  desc           = null;
        org.exolab.castor.mapping.FieldHandler             handler        = null;
        org.exolab.castor.xml.FieldValidator               fieldValidator = null;
        //-- initialize element descriptors
        
        //-- _documents
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(net.drarimex.wls.wlsigner.core.signaturepolicy.xml.dss.Documents.class, "_documents", "documents", org.exolab.castor.xml.NodeType.Element);
        // Handler that casts its argument to DocumentToSignType. A wrong class in getValue throws
        // ClassCastException directly, while setValue turns any failure into IllegalStateException
        // carrying only the message text.
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            @Override
			public java.lang.Object getValue( java.lang.Object object )
                throws IllegalStateException
            {
                DocumentToSignType target = (DocumentToSignType) object;
                return target.getDocuments();
            }

            @Override
			public void setValue( java.lang.Object object, java.lang.Object value)
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    DocumentToSignType target = (DocumentToSignType) object;
                    // Replaces the held Documents, unlike the add-style setter of a repeating
                    // field.
                    target.setDocuments( (net.drarimex.wls.wlsigner.core.signaturepolicy.xml.dss.Documents) value);
                }
                catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }

            @Override
			public java.lang.Object newInstance( java.lang.Object parent ) {
                // Creates the empty object that Castor fills from the element's content; the
                // parent argument is not used.
                return new net.drarimex.wls.wlsigner.core.signaturepolicy.xml.dss.Documents();
            }
        } );
        // The schema type is given as the full class name rather than as a schema type name.
        desc.setSchemaType("net.drarimex.wls.wlsigner.core.signaturepolicy.xml.dss.Documents");
        desc.setHandler(handler);
        // Required, together with minOccurs 1 below: a DocumentToSignType without documents fails
        // validation.
        desc.setRequired(true);
        desc.setMultivalued(false);
        addFieldDescriptor(desc);
        // Registers the field as the only member of the sequence set up by
        // setCompositorAsSequence.
        addSequenceElement(desc);
        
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
        return net.drarimex.wls.wlsigner.core.signaturepolicy.xml.dss.DocumentToSignType.class;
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
