/*
 * Tells Castor how to bind the ReferenceType class to XML in the XML digital signature namespace.
 * The type has one optional URI attribute and an ordered sequence of Transforms, DigestMethod and
 * DigestValue child elements. The constructor builds one field descriptor per property, each with
 * an anonymous handler that calls the bean's getter or setter, registers it and attaches a
 * FieldValidator with its occurrence rules. Only the elements are added to the sequence, so their
 * order is enforced while the attribute stays unordered. ReferenceDescriptor inherits all of this
 * by calling this constructor.
 */
package net.drarimex.wls.wlsigner.core.signaturepolicy.xml.dss.descriptors;

import net.drarimex.wls.wlsigner.core.signaturepolicy.xml.dss.ReferenceType;

public class ReferenceTypeDescriptor extends org.exolab.castor.xml.util.XMLClassDescriptorImpl
{

    private boolean _elementDefinition;

    private java.lang.String _nsPrefix;

    private java.lang.String _nsURI;

    private java.lang.String _xmlName;

    private org.exolab.castor.xml.XMLFieldDescriptor _identity;

    public ReferenceTypeDescriptor()
    {
        super();
        _nsURI = "http://www.w3.org/2000/09/xmldsig#";
        _xmlName = "ReferenceType";
        // False marks this as the type descriptor; ReferenceDescriptor keeps its own true flag for
        // the Reference element.
        _elementDefinition = false;

        //-- set grouping compositor
        setCompositorAsSequence();
        // The same three locals are reused for every field, so each block must attach its
        // validator before desc is pointed at the next field descriptor. Calling setValidator
        // after addFieldDescriptor still works because the registered descriptor is the same
        // object.
        org.exolab.castor.xml.util.XMLFieldDescriptorImpl  desc           = null;
        org.exolab.castor.mapping.FieldHandler             handler        = null;
        org.exolab.castor.xml.FieldValidator               fieldValidator = null;
        //-- initialize attribute descriptors

        //-- _URI
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_URI", "URI", org.exolab.castor.xml.NodeType.Attribute);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            @Override
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                ReferenceType target = (ReferenceType) object;
                return target.getURI();
            }
            @Override
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    ReferenceType target = (ReferenceType) object;
                    target.setURI( (java.lang.String) value);
                } catch (java.lang.Exception ex) {
                    // Wrapping any exception, including a failed String cast, into
                    // IllegalStateException keeps only its text, not its stack trace or cause.
                    throw new IllegalStateException(ex.toString());
                }
            }
            @Override
            @SuppressWarnings("unused")
            public java.lang.Object newInstance(java.lang.Object parent) {
                // Unlike the element handlers in this class, this one returns a new String
                // instance rather than null.
                return new java.lang.String();
            }
        };
        desc.setSchemaType("anyURI");
        desc.setHandler(handler);
        desc.setMultivalued(false);
        addFieldDescriptor(desc);

        //-- validation code for: _URI
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        { //-- local scope
        }
        // No minimum occurrence and no type validator are set for URI, matching its descriptor not
        // being marked required.
        desc.setValidator(fieldValidator);
        //-- initialize element descriptors

        //-- _transforms
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(net.drarimex.wls.wlsigner.core.signaturepolicy.xml.dss.Transforms.class, "_transforms", "Transforms", org.exolab.castor.xml.NodeType.Element);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            @Override
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                ReferenceType target = (ReferenceType) object;
                return target.getTransforms();
            }
            @Override
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    ReferenceType target = (ReferenceType) object;
                    target.setTransforms( (net.drarimex.wls.wlsigner.core.signaturepolicy.xml.dss.Transforms) value);
                } catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            @Override
            @SuppressWarnings("unused")
            public java.lang.Object newInstance(java.lang.Object parent) {
                // Returning null leaves the creation of the Transforms object to the unmarshaller.
                return null;
            }
        };
        desc.setSchemaType("net.drarimex.wls.wlsigner.core.signaturepolicy.xml.dss.Transforms");
        desc.setHandler(handler);
        desc.setNameSpaceURI("http://www.w3.org/2000/09/xmldsig#");
        desc.setMultivalued(false);
        addFieldDescriptor(desc);
        // Sequence position follows the order of the addSequenceElement calls, so Transforms, when
        // present, must precede DigestMethod and DigestValue. Reordering these calls changes the
        // element order that is accepted.
        addSequenceElement(desc);

        //-- validation code for: _transforms
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        { //-- local scope
        }
        desc.setValidator(fieldValidator);
        //-- _digestMethod
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(net.drarimex.wls.wlsigner.core.signaturepolicy.xml.dss.DigestMethod.class, "_digestMethod", "DigestMethod", org.exolab.castor.xml.NodeType.Element);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            @Override
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                ReferenceType target = (ReferenceType) object;
                return target.getDigestMethod();
            }
            @Override
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    ReferenceType target = (ReferenceType) object;
                    target.setDigestMethod( (net.drarimex.wls.wlsigner.core.signaturepolicy.xml.dss.DigestMethod) value);
                } catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            @Override
            @SuppressWarnings("unused")
            public java.lang.Object newInstance(java.lang.Object parent) {
                return null;
            }
        };
        desc.setSchemaType("net.drarimex.wls.wlsigner.core.signaturepolicy.xml.dss.DigestMethod");
        desc.setHandler(handler);
        desc.setNameSpaceURI("http://www.w3.org/2000/09/xmldsig#");
        // DigestMethod is mandatory twice over, as a required field and through the minimum of one
        // on its validator, so a Reference without it fails validation.
        desc.setRequired(true);
        desc.setMultivalued(false);
        addFieldDescriptor(desc);
        addSequenceElement(desc);

        //-- validation code for: _digestMethod
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        fieldValidator.setMinOccurs(1);
        { //-- local scope
        }
        desc.setValidator(fieldValidator);
        //-- _digestValue
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_digestValue", "DigestValue", org.exolab.castor.xml.NodeType.Element);
        // The String value is treated as immutable, so it is replaced through setDigestValue
        // rather than changed in place.
        desc.setImmutable(true);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            @Override
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                ReferenceType target = (ReferenceType) object;
                return target.getDigestValue();
            }
            @Override
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    ReferenceType target = (ReferenceType) object;
                    target.setDigestValue( (java.lang.String) value);
                } catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            @Override
            @SuppressWarnings("unused")
            public java.lang.Object newInstance(java.lang.Object parent) {
                return null;
            }
        };
        desc.setSchemaType("string");
        desc.setHandler(handler);
        desc.setNameSpaceURI("http://www.w3.org/2000/09/xmldsig#");
        desc.setRequired(true);
        desc.setMultivalued(false);
        addFieldDescriptor(desc);
        addSequenceElement(desc);

        //-- validation code for: _digestValue
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        // Required with a minimum of one, DigestValue must appear after DigestMethod in every
        // ReferenceType.
        fieldValidator.setMinOccurs(1);
        { //-- local scope
            org.exolab.castor.xml.validators.StringValidator typeValidator;
            typeValidator = new org.exolab.castor.xml.validators.StringValidator();
            fieldValidator.setValidator(typeValidator);
            // Preserve keeps the digest text exactly as read, so spaces or line breaks inside the
            // element are neither collapsed nor trimmed.
            typeValidator.setWhiteSpace("preserve");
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
        // _identity is never assigned, so this always returns null and the type has no identity
        // field.
        return _identity;
    }

    @Override()
    public java.lang.Class getJavaClass()
    {
        return net.drarimex.wls.wlsigner.core.signaturepolicy.xml.dss.ReferenceType.class;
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
        // False here, because this describes the type and not an element.
        return _elementDefinition;
    }

}
