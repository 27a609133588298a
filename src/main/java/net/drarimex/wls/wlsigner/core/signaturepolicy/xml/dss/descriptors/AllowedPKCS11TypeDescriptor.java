/*
 * Castor XML class descriptor for the AllowedPKCS11Type complex type, declaring four required
 * child elements in a fixed sequence: name, hash and path as strings, and order as a primitive
 * long. The constructor builds each field the same way. It creates a field descriptor, gives it an
 * anonymous handler that reads and writes the matching property on an AllowedPKCS11Type, registers
 * it in the sequence, and then attaches a FieldValidator with a type validator. getValidator
 * returns the descriptor itself, so validating an instance applies these per-field rules.
 */
package net.drarimex.wls.wlsigner.core.signaturepolicy.xml.dss.descriptors;

import net.drarimex.wls.wlsigner.core.signaturepolicy.xml.dss.AllowedPKCS11Type;

public class AllowedPKCS11TypeDescriptor extends org.exolab.castor.xml.util.XMLClassDescriptorImpl
{

    /**
     * Set to false because this describes the named type. AllowedPKCS11Descriptor keeps its own
     * copy set to true for the allowedPKCS11 element.
     */
    private boolean _elementDefinition;

    /**
     * Never assigned, as is _nsURI, so both namespace getters return null.
     */
    private java.lang.String _nsPrefix;

    private java.lang.String _nsURI;

    private java.lang.String _xmlName;

    /**
     * Never assigned here, so getIdentity returns null and the type declares no identity field.
     */
    private org.exolab.castor.xml.XMLFieldDescriptor _identity;

    public AllowedPKCS11TypeDescriptor()
    {
        super();
        _xmlName = "allowedPKCS11Type";
        _elementDefinition = false;

        //-- set grouping compositor
        setCompositorAsSequence();
        // These three locals are reused for every field. Each block must attach its validator to
        // desc before desc is reassigned, or the validator would end up on the next field instead.
        org.exolab.castor.xml.util.XMLFieldDescriptorImpl  desc           = null;
        org.exolab.castor.mapping.FieldHandler             handler        = null;
        org.exolab.castor.xml.FieldValidator               fieldValidator = null;
        //-- initialize attribute descriptors

        //-- initialize element descriptors

        //-- _name
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_name", "name", org.exolab.castor.xml.NodeType.Element);
        // Flags the name String as immutable to the framework. Hash and path below are flagged the
        // same way, while the primitive order field is not.
        desc.setImmutable(true);
        // Reads and writes the name property. setValue casts the parsed value to String, and any
        // failure, such as a ClassCastException, is rethrown as IllegalStateException holding only
        // the original's toString text, so the original exception is not kept as the cause.
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            @Override
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                AllowedPKCS11Type target = (AllowedPKCS11Type) object;
                return target.getName();
            }
            @Override
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    AllowedPKCS11Type target = (AllowedPKCS11Type) object;
                    target.setName( (java.lang.String) value);
                } catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            @Override
            @SuppressWarnings("unused")
            public java.lang.Object newInstance(java.lang.Object parent) {
                // Returns null, so this handler supplies no factory for new values. Every handler
                // in this class does the same.
                return null;
            }
        };
        desc.setSchemaType("string");
        desc.setHandler(handler);
        desc.setRequired(true);
        desc.setMultivalued(false);
        addFieldDescriptor(desc);
        // The order of registration in the sequence fixes the element order: name first, then
        // hash, path and order. Moving a block changes the order the XML must follow.
        addSequenceElement(desc);

        //-- validation code for: _name
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        // Together with setRequired(true), a minimum of one means an allowedPKCS11Type lacking a
        // name element fails validation. No maximum is set.
        fieldValidator.setMinOccurs(1);
        { //-- local scope
            org.exolab.castor.xml.validators.StringValidator typeValidator;
            typeValidator = new org.exolab.castor.xml.validators.StringValidator();
            fieldValidator.setValidator(typeValidator);
            // Preserve keeps whitespace as written, so a name with leading or trailing spaces is
            // stored with them rather than trimmed or collapsed.
            typeValidator.setWhiteSpace("preserve");
        }
        desc.setValidator(fieldValidator);
        //-- _hash
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_hash", "hash", org.exolab.castor.xml.NodeType.Element);
        desc.setImmutable(true);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            @Override
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                AllowedPKCS11Type target = (AllowedPKCS11Type) object;
                return target.getHash();
            }
            @Override
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    AllowedPKCS11Type target = (AllowedPKCS11Type) object;
                    target.setHash( (java.lang.String) value);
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
        desc.setRequired(true);
        desc.setMultivalued(false);
        addFieldDescriptor(desc);
        addSequenceElement(desc);

        //-- validation code for: _hash
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        fieldValidator.setMinOccurs(1);
        { //-- local scope
            org.exolab.castor.xml.validators.StringValidator typeValidator;
            typeValidator = new org.exolab.castor.xml.validators.StringValidator();
            fieldValidator.setValidator(typeValidator);
            typeValidator.setWhiteSpace("preserve");
        }
        desc.setValidator(fieldValidator);
        //-- _path
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_path", "path", org.exolab.castor.xml.NodeType.Element);
        desc.setImmutable(true);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            @Override
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                AllowedPKCS11Type target = (AllowedPKCS11Type) object;
                return target.getPath();
            }
            @Override
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    AllowedPKCS11Type target = (AllowedPKCS11Type) object;
                    target.setPath( (java.lang.String) value);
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
        desc.setRequired(true);
        desc.setMultivalued(false);
        addFieldDescriptor(desc);
        addSequenceElement(desc);

        //-- validation code for: _path
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        fieldValidator.setMinOccurs(1);
        { //-- local scope
            org.exolab.castor.xml.validators.StringValidator typeValidator;
            typeValidator = new org.exolab.castor.xml.validators.StringValidator();
            fieldValidator.setValidator(typeValidator);
            typeValidator.setWhiteSpace("preserve");
        }
        desc.setValidator(fieldValidator);
        //-- _order
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.Long.TYPE, "_order", "order", org.exolab.castor.xml.NodeType.Element);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            @Override
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                AllowedPKCS11Type target = (AllowedPKCS11Type) object;
                // When no order has been set, this returns null instead of a boxed default. The
                // marshaller then has no order value to write, and the object does not meet the
                // required order rule configured below.
                if (!target.hasOrder()) { return null; }
                // Boxes the primitive, for example 3 becomes Long 3, because the handler interface
                // passes objects.
                return new java.lang.Long(target.getOrder());
            }
            @Override
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    AllowedPKCS11Type target = (AllowedPKCS11Type) object;
                    // ignore null values for non optional primitives
                    if (value == null) { return; }

                    // Reached only with a non-null value. Unboxing expects a java.lang.Long, so a
                    // value of any other type throws ClassCastException, which is wrapped as
                    // IllegalStateException below.
                    target.setOrder( ((java.lang.Long) value).longValue());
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
        // Required, with a minimum of one below, so an allowedPKCS11Type without an order element
        // fails validation.
        desc.setRequired(true);
        desc.setMultivalued(false);
        addFieldDescriptor(desc);
        addSequenceElement(desc);

        //-- validation code for: _order
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        fieldValidator.setMinOccurs(1);
        { //-- local scope
            org.exolab.castor.xml.validators.LongValidator typeValidator;
            typeValidator = new org.exolab.castor.xml.validators.LongValidator();
            fieldValidator.setValidator(typeValidator);
            // These bounds are Long.MIN_VALUE and Long.MAX_VALUE, the full long range, so any
            // value that parsed as a long passes. The range check only matters if these bounds are
            // narrowed.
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
        return _identity;
    }

    @Override()
    public java.lang.Class getJavaClass()
    {
        return net.drarimex.wls.wlsigner.core.signaturepolicy.xml.dss.AllowedPKCS11Type.class;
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
