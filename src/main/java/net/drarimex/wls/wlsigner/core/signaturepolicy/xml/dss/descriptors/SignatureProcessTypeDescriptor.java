/*
 * Castor XML class descriptor that tells the marshaller and unmarshaller how a
 * SignatureProcessType maps to XML. The constructor registers three child elements in a fixed
 * sequence order: signatureAttributes, signatureFormat and signatureLimit. Each gets an
 * XMLFieldHandler that casts the target object and calls its getter or setter, plus a
 * FieldValidator that describes occurrence and value rules. The remaining overrides report the
 * bound Java class, the XML name and namespace, and return the descriptor itself as the type
 * validator. SignatureProcessDescriptor builds on this descriptor for the top-level
 * signatureProcess element.
 */
package net.drarimex.wls.wlsigner.core.signaturepolicy.xml.dss.descriptors;

import net.drarimex.wls.wlsigner.core.signaturepolicy.xml.dss.SignatureProcessType;

public class SignatureProcessTypeDescriptor extends org.exolab.castor.xml.util.XMLClassDescriptorImpl
{

    private boolean _elementDefinition;

    private java.lang.String _nsPrefix;

    private java.lang.String _nsURI;

    private java.lang.String _xmlName;

    private org.exolab.castor.xml.XMLFieldDescriptor _identity;

    public SignatureProcessTypeDescriptor()
    {
        super();
        _xmlName = "signatureProcessType";
        // False because this descriptor describes a complex type rather than a global element; the
        // subclass sets it to true.
        _elementDefinition = false;

        //-- set grouping compositor
        setCompositorAsSequence();
        // These three locals are reused for each field in turn, and each field's validator is
        // attached after the field is added, so every block relies on desc still pointing at the
        // field it just created.
        org.exolab.castor.xml.util.XMLFieldDescriptorImpl  desc           = null;
        org.exolab.castor.mapping.FieldHandler             handler        = null;
        org.exolab.castor.xml.FieldValidator               fieldValidator = null;
        //-- initialize attribute descriptors

        //-- initialize element descriptors

        //-- _signatureAttributes
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(net.drarimex.wls.wlsigner.core.signaturepolicy.xml.dss.SignatureAttributes.class, "_signatureAttributes", "signatureAttributes", org.exolab.castor.xml.NodeType.Element);
        // Reads and writes the nested SignatureAttributes object through the typed accessors on
        // SignatureProcessType.
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            @Override
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                SignatureProcessType target = (SignatureProcessType) object;
                return target.getSignatureAttributes();
            }
            @Override
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    SignatureProcessType target = (SignatureProcessType) object;
                    target.setSignatureAttributes( (net.drarimex.wls.wlsigner.core.signaturepolicy.xml.dss.SignatureAttributes) value);
                } catch (java.lang.Exception ex) {
                    // Any failure in the cast or the setter, such as a value of the wrong type, is
                    // rethrown as IllegalStateException carrying only the original exception's
                    // toString text, without the cause attached.
                    throw new IllegalStateException(ex.toString());
                }
            }
            @Override
            @SuppressWarnings("unused")
            public java.lang.Object newInstance(java.lang.Object parent) {
                return null;
            }
        };
        desc.setSchemaType("net.drarimex.wls.wlsigner.core.signaturepolicy.xml.dss.SignatureAttributes");
        desc.setHandler(handler);
        // Unlike signatureFormat, this field has neither setRequired nor a minimum occurrence
        // applied, and at most one value is mapped.
        desc.setMultivalued(false);
        addFieldDescriptor(desc);
        // Adding to the sequence fixes the element order: signatureAttributes first, then
        // signatureFormat, then signatureLimit.
        addSequenceElement(desc);

        //-- validation code for: _signatureAttributes
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        { //-- local scope
        }
        // The local scope block above is empty, so this validator has no type-specific check
        // attached.
        desc.setValidator(fieldValidator);
        //-- _signatureFormat
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_signatureFormat", "signatureFormat", org.exolab.castor.xml.NodeType.Element);
        // Marked immutable because java.lang.String values cannot be changed in place, so a value
        // is always set as a whole.
        desc.setImmutable(true);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            @Override
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                SignatureProcessType target = (SignatureProcessType) object;
                return target.getSignatureFormat();
            }
            @Override
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    SignatureProcessType target = (SignatureProcessType) object;
                    target.setSignatureFormat( (java.lang.String) value);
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
        // Required, together with minOccurs 1 below, so a signatureProcessType without a
        // signatureFormat element fails validation.
        desc.setRequired(true);
        desc.setMultivalued(false);
        addFieldDescriptor(desc);
        addSequenceElement(desc);

        //-- validation code for: _signatureFormat
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        fieldValidator.setMinOccurs(1);
        { //-- local scope
            org.exolab.castor.xml.validators.StringValidator typeValidator;
            typeValidator = new org.exolab.castor.xml.validators.StringValidator();
            fieldValidator.setValidator(typeValidator);
            // The preserve facet applies no whitespace normalization, so a value such as " abc "
            // is checked with its spaces intact.
            typeValidator.setWhiteSpace("preserve");
        }
        desc.setValidator(fieldValidator);
        //-- _signatureLimit
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.Long.TYPE, "_signatureLimit", "signatureLimit", org.exolab.castor.xml.NodeType.Element);
        // The field is a primitive long, so its presence is tracked through hasSignatureLimit and
        // deleteSignatureLimit on SignatureProcessType rather than by a null reference.
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            @Override
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                SignatureProcessType target = (SignatureProcessType) object;
                // Returning null for an unset limit keeps it from being handed on as if it held a
                // value.
                if (!target.hasSignatureLimit()) { return null; }
                // Boxing is needed because handlers exchange Object values; the setter below
                // unboxes again with longValue.
                return new java.lang.Long(target.getSignatureLimit());
            }
            @Override
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    SignatureProcessType target = (SignatureProcessType) object;
                    // if null, use delete method for optional primitives 
                    if (value == null) {
                        // Null maps to deleteSignatureLimit so that an absent value leaves the
                        // limit unset instead of failing on the longValue call below.
                        target.deleteSignatureLimit();
                        return;
                    }
                    target.setSignatureLimit( ((java.lang.Long) value).longValue());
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
        desc.setSchemaType("long");
        desc.setHandler(handler);
        desc.setMultivalued(false);
        addFieldDescriptor(desc);
        addSequenceElement(desc);

        //-- validation code for: _signatureLimit
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        { //-- local scope
            org.exolab.castor.xml.validators.LongValidator typeValidator;
            typeValidator = new org.exolab.castor.xml.validators.LongValidator();
            fieldValidator.setValidator(typeValidator);
            // These bounds are Long.MIN_VALUE and Long.MAX_VALUE, so the range check accepts every
            // long value.
            typeValidator.setMinInclusive(-9223372036854775808L);
            typeValidator.setMaxInclusive(9223372036854775807L);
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
        // Always null because _identity is never assigned in this class;
        // SignatureProcessDescriptor's fallback therefore also yields null.
        return _identity;
    }

    @Override()
    public java.lang.Class getJavaClass()
    {
        return net.drarimex.wls.wlsigner.core.signaturepolicy.xml.dss.SignatureProcessType.class;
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
        // The descriptor serves as its own TypeValidator, so validating a SignatureProcessType
        // runs through the field validators registered in the constructor.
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
