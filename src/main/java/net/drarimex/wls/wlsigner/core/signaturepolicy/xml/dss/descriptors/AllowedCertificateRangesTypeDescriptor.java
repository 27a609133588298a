/*
 * Castor XML class descriptor for the AllowedCertificateRangesType complex type, a sequence
 * holding a repeated allowedCertificateRange child element. The constructor creates one
 * multivalued field descriptor whose anonymous handler appends each parsed AllowedCertificateRange
 * to the target, clears the list on reset and returns it on read. It then adds a validator
 * limiting the count. getValidator returns the descriptor itself, so instance validation uses the
 * field validator configured here.
 */
package net.drarimex.wls.wlsigner.core.signaturepolicy.xml.dss.descriptors;

import net.drarimex.wls.wlsigner.core.signaturepolicy.xml.dss.AllowedCertificateRangesType;

public class AllowedCertificateRangesTypeDescriptor extends org.exolab.castor.xml.util.XMLClassDescriptorImpl
{

    /**
     * Set to false because this describes the named type. AllowedCertificateRangesDescriptor holds
     * a separate field set to true.
     */
    private boolean _elementDefinition;

    /**
     * Never assigned, as is _nsURI, so the namespace getters return null and the element names are
     * unqualified.
     */
    private java.lang.String _nsPrefix;

    private java.lang.String _nsURI;

    private java.lang.String _xmlName;

    /**
     * Left unassigned, so getIdentity returns null and the type has no identity field.
     */
    private org.exolab.castor.xml.XMLFieldDescriptor _identity;

    public AllowedCertificateRangesTypeDescriptor()
    {
        super();
        _xmlName = "allowedCertificateRangesType";
        _elementDefinition = false;

        //-- set grouping compositor
        setCompositorAsSequence();
        // desc, handler and fieldValidator are reused per field. The validator must be set on desc
        // before desc is pointed at another field.
        org.exolab.castor.xml.util.XMLFieldDescriptorImpl  desc           = null;
        org.exolab.castor.mapping.FieldHandler             handler        = null;
        org.exolab.castor.xml.FieldValidator               fieldValidator = null;
        //-- initialize attribute descriptors

        //-- initialize element descriptors

        //-- _allowedCertificateRangeList
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(net.drarimex.wls.wlsigner.core.signaturepolicy.xml.dss.AllowedCertificateRange.class, "_allowedCertificateRangeList", "allowedCertificateRange", org.exolab.castor.xml.NodeType.Element);
        // setValue is called once for each allowedCertificateRange element and adds that one item,
        // while getValue returns the target's entire collection through
        // getAllowedCertificateRange. A value of the wrong type raises ClassCastException, which
        // surfaces as IllegalStateException with only the original's toString text.
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            @Override
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                AllowedCertificateRangesType target = (AllowedCertificateRangesType) object;
                return target.getAllowedCertificateRange();
            }
            @Override
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    AllowedCertificateRangesType target = (AllowedCertificateRangesType) object;
                    target.addAllowedCertificateRange( (net.drarimex.wls.wlsigner.core.signaturepolicy.xml.dss.AllowedCertificateRange) value);
                } catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            // Empties the target's list through removeAllAllowedCertificateRange, giving the
            // framework a way to reset the field before repopulating it.
            public void resetValue(Object object) throws IllegalStateException, IllegalArgumentException {
                try {
                    AllowedCertificateRangesType target = (AllowedCertificateRangesType) object;
                    target.removeAllAllowedCertificateRange();
                } catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            @Override
            @SuppressWarnings("unused")
            public java.lang.Object newInstance(java.lang.Object parent) {
                // Returns null, so no factory for new AllowedCertificateRange objects is supplied
                // here.
                return null;
            }
        };
        desc.setSchemaType("list");
        desc.setComponentType("net.drarimex.wls.wlsigner.core.signaturepolicy.xml.dss.AllowedCertificateRange");
        desc.setHandler(handler);
        // Multivalued is what makes each setValue call an append rather than an overwrite.
        desc.setMultivalued(true);
        addFieldDescriptor(desc);
        // Registers the field in the sequence compositor set above, placing
        // allowedCertificateRange as the expected child.
        addSequenceElement(desc);

        //-- validation code for: _allowedCertificateRangeList
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        fieldValidator.setMinOccurs(0);
        // At most ten entries and possibly none. An allowedCertificateRanges element with no
        // children passes, while one with eleven children fails validation.
        fieldValidator.setMaxOccurs(10);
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
        return net.drarimex.wls.wlsigner.core.signaturepolicy.xml.dss.AllowedCertificateRangesType.class;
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
