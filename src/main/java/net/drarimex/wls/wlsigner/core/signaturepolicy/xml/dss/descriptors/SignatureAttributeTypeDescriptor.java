/*
 * Binds SignatureAttributeType to XML for Castor as an ordered sequence of child elements: name,
 * displayName, readOnly, optional, default, type, description and up to ten signatureAttributeItem
 * entries. Each field gets a descriptor, an anonymous handler that calls the matching getter,
 * setter or adder on the bean, and a FieldValidator with its occurrence limits. String and boolean
 * fields also get a type validator. Strings keep their whitespace, the two booleans pass through
 * has/get checks so unset values read as null, and the type element goes through an enum handler.
 * SignatureAttributeDescriptor inherits all of these fields by calling this constructor.
 */
package net.drarimex.wls.wlsigner.core.signaturepolicy.xml.dss.descriptors;

import net.drarimex.wls.wlsigner.core.signaturepolicy.xml.dss.SignatureAttributeType;

public class SignatureAttributeTypeDescriptor extends org.exolab.castor.xml.util.XMLClassDescriptorImpl
{

    private boolean _elementDefinition;

    private java.lang.String _nsPrefix;

    private java.lang.String _nsURI;

    private java.lang.String _xmlName;

    private org.exolab.castor.xml.XMLFieldDescriptor _identity;

    public SignatureAttributeTypeDescriptor()
    {
        super();
        _xmlName = "signatureAttributeType";
        // False because this is the named type; the signatureAttribute element's descriptor
        // carries its own true flag.
        _elementDefinition = false;

        //-- set grouping compositor
        setCompositorAsSequence();
        // The three locals are reused for all eight fields, so each block must finish configuring
        // and attach its validator before desc is reassigned to the next field.
        org.exolab.castor.xml.util.XMLFieldDescriptorImpl  desc           = null;
        org.exolab.castor.mapping.FieldHandler             handler        = null;
        org.exolab.castor.xml.FieldValidator               fieldValidator = null;
        //-- initialize attribute descriptors

        //-- initialize element descriptors

        //-- _name
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_name", "name", org.exolab.castor.xml.NodeType.Element);
        // name is an immutable String, replaced through setName rather than modified.
        desc.setImmutable(true);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            @Override
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                SignatureAttributeType target = (SignatureAttributeType) object;
                return target.getName();
            }
            @Override
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    SignatureAttributeType target = (SignatureAttributeType) object;
                    target.setName( (java.lang.String) value);
                } catch (java.lang.Exception ex) {
                    // Every setter failure, including a ClassCastException for a non-String value,
                    // is rethrown as IllegalStateException holding only the original text.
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
        // name is required and, with minOccurs of one below, a missing name element fails
        // validation.
        desc.setRequired(true);
        desc.setMultivalued(false);
        addFieldDescriptor(desc);
        addSequenceElement(desc);

        //-- validation code for: _name
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        // At least one name element is demanded; since the field is not multivalued, setName keeps
        // only a single value.
        fieldValidator.setMinOccurs(1);
        { //-- local scope
            org.exolab.castor.xml.validators.StringValidator typeValidator;
            typeValidator = new org.exolab.castor.xml.validators.StringValidator();
            fieldValidator.setValidator(typeValidator);
            // Preserve leaves the name text untouched, so a name with trailing spaces is stored
            // with them.
            typeValidator.setWhiteSpace("preserve");
        }
        desc.setValidator(fieldValidator);
        //-- _displayName
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_displayName", "displayName", org.exolab.castor.xml.NodeType.Element);
        desc.setImmutable(true);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            @Override
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                SignatureAttributeType target = (SignatureAttributeType) object;
                return target.getDisplayName();
            }
            @Override
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    SignatureAttributeType target = (SignatureAttributeType) object;
                    target.setDisplayName( (java.lang.String) value);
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
        // displayName follows the same rules as name: it is required, must occur at least once, is
        // an immutable String with preserved whitespace, and comes second in the sequence.
        desc.setRequired(true);
        desc.setMultivalued(false);
        addFieldDescriptor(desc);
        addSequenceElement(desc);

        //-- validation code for: _displayName
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        fieldValidator.setMinOccurs(1);
        { //-- local scope
            org.exolab.castor.xml.validators.StringValidator typeValidator;
            typeValidator = new org.exolab.castor.xml.validators.StringValidator();
            fieldValidator.setValidator(typeValidator);
            typeValidator.setWhiteSpace("preserve");
        }
        desc.setValidator(fieldValidator);
        //-- _readOnly
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.Boolean.TYPE, "_readOnly", "readOnly", org.exolab.castor.xml.NodeType.Element);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            @Override
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                SignatureAttributeType target = (SignatureAttributeType) object;
                // hasReadOnly separates unset from false: a bean where setReadOnly was never
                // called yields null here, while setReadOnly(false) yields Boolean.FALSE.
                if (!target.hasReadOnly()) { return null; }
                // The ternary returns the shared Boolean constants rather than boxing a new
                // object.
                return (target.getReadOnly() ? java.lang.Boolean.TRUE : java.lang.Boolean.FALSE);
            }
            @Override
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    SignatureAttributeType target = (SignatureAttributeType) object;
                    // ignore null values for non optional primitives
                    if (value == null) { return; }

                    // Unboxing happens only after the null check, so a null input never reaches
                    // booleanValue() and leaves the bean's current state unchanged.
                    target.setReadOnly( ((java.lang.Boolean) value).booleanValue());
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
        desc.setSchemaType("boolean");
        desc.setHandler(handler);
        // Because an unset readOnly comes back as null, the required flag and minOccurs of one are
        // what make validation reject a bean that never had setReadOnly called.
        desc.setRequired(true);
        desc.setMultivalued(false);
        addFieldDescriptor(desc);
        addSequenceElement(desc);

        //-- validation code for: _readOnly
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        fieldValidator.setMinOccurs(1);
        { //-- local scope
            org.exolab.castor.xml.validators.BooleanValidator typeValidator;
            typeValidator = new org.exolab.castor.xml.validators.BooleanValidator();
            fieldValidator.setValidator(typeValidator);
        }
        desc.setValidator(fieldValidator);
        //-- _optional
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.Boolean.TYPE, "_optional", "optional", org.exolab.castor.xml.NodeType.Element);
        // optional mirrors readOnly exactly: primitive boolean, required, minOccurs of one, null
        // from getValue when hasOptional is false, and null input ignored by setValue.
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            @Override
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                SignatureAttributeType target = (SignatureAttributeType) object;
                // Example: a freshly built SignatureAttributeType with setOptional never called
                // returns null here; after setOptional(true), it returns Boolean.TRUE.
                if (!target.hasOptional()) { return null; }
                return (target.getOptional() ? java.lang.Boolean.TRUE : java.lang.Boolean.FALSE);
            }
            @Override
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    SignatureAttributeType target = (SignatureAttributeType) object;
                    // ignore null values for non optional primitives
                    if (value == null) { return; }

                    target.setOptional( ((java.lang.Boolean) value).booleanValue());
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
        desc.setSchemaType("boolean");
        desc.setHandler(handler);
        // The element named optional is itself mandatory: setRequired(true) and minOccurs of one
        // both apply to it.
        desc.setRequired(true);
        desc.setMultivalued(false);
        addFieldDescriptor(desc);
        addSequenceElement(desc);

        //-- validation code for: _optional
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        fieldValidator.setMinOccurs(1);
        { //-- local scope
            org.exolab.castor.xml.validators.BooleanValidator typeValidator;
            typeValidator = new org.exolab.castor.xml.validators.BooleanValidator();
            fieldValidator.setValidator(typeValidator);
        }
        desc.setValidator(fieldValidator);
        //-- _default
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_default", "default", org.exolab.castor.xml.NodeType.Element);
        // Like description, default has neither setRequired nor a minimum occurrence, so the
        // element may be omitted.
        desc.setImmutable(true);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            @Override
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                SignatureAttributeType target = (SignatureAttributeType) object;
                return target.getDefault();
            }
            @Override
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    SignatureAttributeType target = (SignatureAttributeType) object;
                    target.setDefault( (java.lang.String) value);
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
        // Although default can be absent, when present it must still sit between optional and type
        // in the sequence.
        desc.setMultivalued(false);
        addFieldDescriptor(desc);
        addSequenceElement(desc);

        //-- validation code for: _default
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        { //-- local scope
            org.exolab.castor.xml.validators.StringValidator typeValidator;
            typeValidator = new org.exolab.castor.xml.validators.StringValidator();
            fieldValidator.setValidator(typeValidator);
            // Preserve keeps a default value's spacing exactly, so " x" and "x" stay distinct
            // values.
            typeValidator.setWhiteSpace("preserve");
        }
        desc.setValidator(fieldValidator);
        //-- _type
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(net.drarimex.wls.wlsigner.core.signaturepolicy.xml.dss.types.TypeAttributEnum.class, "_type", "type", org.exolab.castor.xml.NodeType.Element);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            @Override
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                SignatureAttributeType target = (SignatureAttributeType) object;
                return target.getType();
            }
            @Override
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    SignatureAttributeType target = (SignatureAttributeType) object;
                    // This inner handler is only reached through the EnumFieldHandler that wraps
                    // it below.
                    target.setType( (net.drarimex.wls.wlsigner.core.signaturepolicy.xml.dss.types.TypeAttributEnum) value);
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
        // The plain handler is wrapped so that EnumFieldHandler converts between element text and
        // TypeAttributEnum values, delegating the getType and setType calls to the inner handler.
        handler = new org.exolab.castor.xml.handlers.EnumFieldHandler(net.drarimex.wls.wlsigner.core.signaturepolicy.xml.dss.types.TypeAttributEnum.class, handler);
        // Enum constants are shared values, so the field is marked immutable and replaced whole
        // through setType.
        desc.setImmutable(true);
        desc.setSchemaType("net.drarimex.wls.wlsigner.core.signaturepolicy.xml.dss.types.TypeAttributEnum");
        // This installs the EnumFieldHandler created just above, since handler was reassigned to
        // it first; moving this call up would install the inner handler without the enum
        // conversion.
        desc.setHandler(handler);
        // type is required with a minimum of one, and the empty scope below attaches no type
        // validator.
        desc.setRequired(true);
        desc.setMultivalued(false);
        addFieldDescriptor(desc);
        addSequenceElement(desc);

        //-- validation code for: _type
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        fieldValidator.setMinOccurs(1);
        { //-- local scope
        }
        desc.setValidator(fieldValidator);
        //-- _description
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_description", "description", org.exolab.castor.xml.NodeType.Element);
        // description is optional like default: an immutable String with whitespace preserved,
        // placed just before the item list.
        desc.setImmutable(true);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            @Override
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                SignatureAttributeType target = (SignatureAttributeType) object;
                return target.getDescription();
            }
            @Override
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    SignatureAttributeType target = (SignatureAttributeType) object;
                    target.setDescription( (java.lang.String) value);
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
        desc.setMultivalued(false);
        addFieldDescriptor(desc);
        addSequenceElement(desc);

        //-- validation code for: _description
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        { //-- local scope
            org.exolab.castor.xml.validators.StringValidator typeValidator;
            typeValidator = new org.exolab.castor.xml.validators.StringValidator();
            fieldValidator.setValidator(typeValidator);
            typeValidator.setWhiteSpace("preserve");
        }
        desc.setValidator(fieldValidator);
        //-- _signatureAttributeItemList
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(net.drarimex.wls.wlsigner.core.signaturepolicy.xml.dss.SignatureAttributeItem.class, "_signatureAttributeItemList", "signatureAttributeItem", org.exolab.castor.xml.NodeType.Element);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            @Override
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                SignatureAttributeType target = (SignatureAttributeType) object;
                // getValue returns the whole collection from getSignatureAttributeItem, which the
                // multivalued descriptor lets the marshaller write as one element per entry.
                return target.getSignatureAttributeItem();
            }
            @Override
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    SignatureAttributeType target = (SignatureAttributeType) object;
                    // setValue adds rather than replaces: each unmarshalled signatureAttributeItem
                    // element triggers one call, so three elements yield three entries.
                    target.addSignatureAttributeItem( (net.drarimex.wls.wlsigner.core.signaturepolicy.xml.dss.SignatureAttributeItem) value);
                } catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            public void resetValue(Object object) throws IllegalStateException, IllegalArgumentException {
                try {
                    SignatureAttributeType target = (SignatureAttributeType) object;
                    // resetValue clears the whole list, so a reset followed by new setValue calls
                    // does not keep old entries.
                    target.removeAllSignatureAttributeItem();
                } catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            @Override
            @SuppressWarnings("unused")
            public java.lang.Object newInstance(java.lang.Object parent) {
                // Returning null leaves the creation of each SignatureAttributeItem to the
                // unmarshaller before it is passed to setValue.
                return null;
            }
        };
        // Declaring list as the schema type, with the component type naming the element class,
        // tells Castor the field holds a collection of SignatureAttributeItem.
        desc.setSchemaType("list");
        desc.setComponentType("net.drarimex.wls.wlsigner.core.signaturepolicy.xml.dss.SignatureAttributeItem");
        desc.setHandler(handler);
        // Multivalued lets repeated signatureAttributeItem elements all map onto this one field
        // instead of overwriting each other.
        desc.setMultivalued(true);
        addFieldDescriptor(desc);
        addSequenceElement(desc);

        //-- validation code for: _signatureAttributeItemList
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        fieldValidator.setMinOccurs(0);
        // Zero to ten items are accepted: an absent list passes, and an eleventh
        // signatureAttributeItem makes validation fail.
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
        // _identity is never assigned, so this always returns null and SignatureAttributeType
        // declares no identity field.
        return _identity;
    }

    @Override()
    public java.lang.Class getJavaClass()
    {
        return net.drarimex.wls.wlsigner.core.signaturepolicy.xml.dss.SignatureAttributeType.class;
    }

    @Override()
    public java.lang.String getNameSpacePrefix()
    {
        // _nsPrefix and _nsURI are never assigned here, so both namespace getters return null and
        // the type and its child elements carry no namespace URI.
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
        // The descriptor is its own TypeValidator and checks an instance by applying each field
        // validator set up in the constructor.
        return this;
    }

    @Override()
    public java.lang.String getXMLName()
    {
        return _xmlName;
    }

    public boolean isElementDefinition()
    {
        // False here; only the element descriptor that extends this class reports true.
        return _elementDefinition;
    }

}
