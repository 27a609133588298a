/*
 * Tells Castor how a TransformsType object maps to XML: a sequence of one or more Transform child
 * elements in the xmldsig namespace, held as a collection on the object. The constructor sets the
 * sequence compositor, then builds one multivalued field descriptor whose handler reads the whole
 * collection with getTransform, appends one item per setValue through addTransform and empties it
 * through removeAllTransform. A validator requiring at least one item is attached last.
 * TransformsDescriptor extends this class and inherits the field built here.
 */
package net.drarimex.wls.wlsigner.core.signaturepolicy.xml.dss.descriptors;

import net.drarimex.wls.wlsigner.core.signaturepolicy.xml.dss.TransformsType;

public class TransformsTypeDescriptor extends org.exolab.castor.xml.util.XMLClassDescriptorImpl
{

    private boolean _elementDefinition;

    private java.lang.String _nsPrefix;

    private java.lang.String _nsURI;

    private java.lang.String _xmlName;

    private org.exolab.castor.xml.XMLFieldDescriptor _identity;

    public TransformsTypeDescriptor()
    {
        super();
        _nsURI = "http://www.w3.org/2000/09/xmldsig#";
        _xmlName = "TransformsType";
        _elementDefinition = false;

        //-- set grouping compositor
        setCompositorAsSequence();
        org.exolab.castor.xml.util.XMLFieldDescriptorImpl  desc           = null;
        org.exolab.castor.mapping.FieldHandler             handler        = null;
        org.exolab.castor.xml.FieldValidator               fieldValidator = null;
        //-- initialize attribute descriptors

        //-- initialize element descriptors

        //-- _transformList
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(net.drarimex.wls.wlsigner.core.signaturepolicy.xml.dss.Transform.class, "_transformList", "Transform", org.exolab.castor.xml.NodeType.Element);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            @Override
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                TransformsType target = (TransformsType) object;
                return target.getTransform();
            }
            @Override
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    TransformsType target = (TransformsType) object;
                    // Appends rather than replaces: unmarshalling two Transform children calls
                    // this twice and leaves a collection of two.
                    target.addTransform( (net.drarimex.wls.wlsigner.core.signaturepolicy.xml.dss.Transform) value);
                } catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            // Empties the collection through removeAllTransform so it can be filled again from
            // scratch; failures are wrapped the same way as in setValue.
            public void resetValue(Object object) throws IllegalStateException, IllegalArgumentException {
                try {
                    TransformsType target = (TransformsType) object;
                    target.removeAllTransform();
                } catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            @Override
            @SuppressWarnings("unused")
            public java.lang.Object newInstance(java.lang.Object parent) {
                // Returns null, so the handler never supplies a Transform instance itself.
                return null;
            }
        };
        desc.setSchemaType("list");
        // Names the element class of the list, since the schema type given above is only the
        // generic list.
        desc.setComponentType("net.drarimex.wls.wlsigner.core.signaturepolicy.xml.dss.Transform");
        desc.setHandler(handler);
        desc.setNameSpaceURI("http://www.w3.org/2000/09/xmldsig#");
        desc.setRequired(true);
        // Multivalued with minOccurs 1 below: one Transform is the least accepted, and no upper
        // bound is set here.
        desc.setMultivalued(true);
        addFieldDescriptor(desc);
        // Also enters the field into the ordered sequence checked by the compositor, not just the
        // plain field list.
        addSequenceElement(desc);

        //-- validation code for: _transformList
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
        return net.drarimex.wls.wlsigner.core.signaturepolicy.xml.dss.TransformsType.class;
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
