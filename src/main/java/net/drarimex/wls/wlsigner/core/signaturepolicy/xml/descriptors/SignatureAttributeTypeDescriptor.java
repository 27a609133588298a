/*
 * Describes to Castor how a SignatureAttributeType object maps to XML, as a sequence of eight
 * child elements: name, displayName, readOnly, optional, default, type, description and a repeated
 * signatureAttributeItem. Each block in the constructor pairs an element name with a handler that
 * calls the bean's typed getter and setter. It then registers that descriptor as a field and as
 * the next sequence element, so block order is element order. Required strings and booleans get
 * minimum-occurrence checks and type validators, type goes through an enum-converting handler, and
 * the item list appends one entry per element and allows up to ten.
 */
package net.drarimex.wls.wlsigner.core.signaturepolicy.xml.descriptors;

/**
 * Class SignatureAttributeTypeDescriptor.
 * 
 */
public class SignatureAttributeTypeDescriptor extends org.exolab.castor.xml.util.XMLClassDescriptorImpl
{


      //--------------------------/
     //- Class/Member Variables -/
    //--------------------------/

    /**
     * Field _elementDefinition.
     */
    private boolean _elementDefinition;

    /**
     * Field _nsPrefix.
     */
    private java.lang.String _nsPrefix;

    /**
     * Field _nsURI.
     */
    private java.lang.String _nsURI;

    /**
     * Field _xmlName.
     */
    private java.lang.String _xmlName;

    /**
     * Field _identity.
     */
    private org.exolab.castor.xml.XMLFieldDescriptor _identity;


      //----------------/
     //- Constructors -/
    //----------------/

    public SignatureAttributeTypeDescriptor() {
        super();
        // Type-level name returned by getXMLName; each child element name comes from its own field
        // descriptor.
        _xmlName = "signatureAttributeType";
        _elementDefinition = false;
        // Sequence compositor: the element order expected is the order of the addSequenceElement
        // calls, from name down to signatureAttributeItem.
        setCompositorAsSequence();
        // Reused for every child block and overwritten at each block's start, so a descriptor must
        // be finished before the next block begins.
        org.exolab.castor.xml.util.XMLFieldDescriptorImpl  desc           = null;
        org.exolab.castor.mapping.FieldHandler             handler        = null;
        org.exolab.castor.xml.FieldValidator               fieldValidator = null;
        //-- initialize element descriptors

        //-- _name
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_name", "name", org.exolab.castor.xml.NodeType.Element);
        // The String value is treated as immutable, so the bean receives a new value through
        // setName rather than an object modified in place.
        desc.setImmutable(true);
        // getValue casts the object to SignatureAttributeType without a guard, so an object of
        // another class surfaces as ClassCastException, not the IllegalStateException used in
        // setValue.
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            @Override
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                net.drarimex.wls.wlsigner.core.signaturepolicy.xml.SignatureAttributeType target = (net.drarimex.wls.wlsigner.core.signaturepolicy.xml.SignatureAttributeType) object;
                return target.getName();
            }
            @Override
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    net.drarimex.wls.wlsigner.core.signaturepolicy.xml.SignatureAttributeType target = (net.drarimex.wls.wlsigner.core.signaturepolicy.xml.SignatureAttributeType) object;
                    // A non-String value fails this cast and is rethrown as IllegalStateException
                    // carrying only the original exception's text.
                    target.setName( (java.lang.String) value);
                } catch (Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            @Override
            public java.lang.Object newInstance( java.lang.Object parent ) {
                return null;
            }
        } );
        desc.setSchemaType("string");
        desc.setHandler(handler);
        // name is required; with the minimum of one set below, a signatureAttributeType without a
        // name element fails validation.
        desc.setRequired(true);
        desc.setMultivalued(false);
        addFieldDescriptor(desc);
        addSequenceElement(desc);

        //-- validation code for: _name
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        // At least one occurrence; since the field is single-valued, exactly one name is mapped.
        fieldValidator.setMinOccurs(1);
        { //-- local scope
            org.exolab.castor.xml.validators.StringValidator typeValidator;
            typeValidator = new org.exolab.castor.xml.validators.StringValidator();
            fieldValidator.setValidator(typeValidator);
            // Whitespace is preserved, so a name such as " id " keeps its spaces when passed to
            // setName.
            typeValidator.setWhiteSpace("preserve");
        }
        desc.setValidator(fieldValidator);
        //-- _displayName
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_displayName", "displayName", org.exolab.castor.xml.NodeType.Element);
        // displayName follows the same rules as name: an immutable String, required, at least one
        // occurrence and whitespace preserved.
        desc.setImmutable(true);
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            @Override
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                net.drarimex.wls.wlsigner.core.signaturepolicy.xml.SignatureAttributeType target = (net.drarimex.wls.wlsigner.core.signaturepolicy.xml.SignatureAttributeType) object;
                return target.getDisplayName();
            }
            @Override
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    net.drarimex.wls.wlsigner.core.signaturepolicy.xml.SignatureAttributeType target = (net.drarimex.wls.wlsigner.core.signaturepolicy.xml.SignatureAttributeType) object;
                    // Rethrows any failure, such as a non-String value, as IllegalStateException.
                    target.setDisplayName( (java.lang.String) value);
                } catch (Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            @Override
            public java.lang.Object newInstance( java.lang.Object parent ) {
                return null;
            }
        } );
        desc.setSchemaType("string");
        desc.setHandler(handler);
        desc.setRequired(true);
        desc.setMultivalued(false);
        addFieldDescriptor(desc);
        // Second in the sequence, directly after name.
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
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.Boolean.class, "_readOnly", "readOnly", org.exolab.castor.xml.NodeType.Element);
        // readOnly is typed as a Boolean object rather than a primitive, read through getReadOnly
        // and written through setReadOnly.
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            @Override
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                net.drarimex.wls.wlsigner.core.signaturepolicy.xml.SignatureAttributeType target = (net.drarimex.wls.wlsigner.core.signaturepolicy.xml.SignatureAttributeType) object;
                return target.getReadOnly();
            }
            @Override
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    net.drarimex.wls.wlsigner.core.signaturepolicy.xml.SignatureAttributeType target = (net.drarimex.wls.wlsigner.core.signaturepolicy.xml.SignatureAttributeType) object;
                    // The value must already be a Boolean when it reaches this cast; a String such
                    // as "true" would fail it and come back as IllegalStateException.
                    target.setReadOnly( (java.lang.Boolean) value);
                } catch (Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            @Override
            public java.lang.Object newInstance( java.lang.Object parent ) {
                return null;
            }
        } );
        // The schema type "boolean" pairs with the BooleanValidator attached below.
        desc.setSchemaType("boolean");
        desc.setHandler(handler);
        desc.setRequired(true);
        desc.setMultivalued(false);
        addFieldDescriptor(desc);
        addSequenceElement(desc);

        //-- validation code for: _readOnly
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        // Required with at least one occurrence, so readOnly must be present.
        fieldValidator.setMinOccurs(1);
        { //-- local scope
            org.exolab.castor.xml.validators.BooleanValidator typeValidator;
            typeValidator = new org.exolab.castor.xml.validators.BooleanValidator();
            // A BooleanValidator checks readOnly, where the string fields use a StringValidator.
            fieldValidator.setValidator(typeValidator);
        }
        desc.setValidator(fieldValidator);
        //-- _optional
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.Boolean.class, "_optional", "optional", org.exolab.castor.xml.NodeType.Element);
        // optional is mapped exactly like readOnly: a Boolean element handled by getOptional and
        // setOptional.
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            @Override
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                net.drarimex.wls.wlsigner.core.signaturepolicy.xml.SignatureAttributeType target = (net.drarimex.wls.wlsigner.core.signaturepolicy.xml.SignatureAttributeType) object;
                return target.getOptional();
            }
            @Override
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    net.drarimex.wls.wlsigner.core.signaturepolicy.xml.SignatureAttributeType target = (net.drarimex.wls.wlsigner.core.signaturepolicy.xml.SignatureAttributeType) object;
                    // A value that is not a Boolean fails the cast and is rethrown as
                    // IllegalStateException.
                    target.setOptional( (java.lang.Boolean) value);
                } catch (Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            @Override
            public java.lang.Object newInstance( java.lang.Object parent ) {
                return null;
            }
        } );
        desc.setSchemaType("boolean");
        desc.setHandler(handler);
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
        // Required with at least one occurrence and checked by a BooleanValidator, the same rules
        // as readOnly.
        desc.setValidator(fieldValidator);
        //-- __default
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "__default", "default", org.exolab.castor.xml.NodeType.Element);
        // The field is named __default and maps the element "default" through the bean's
        // getDefault and setDefault; its String value is immutable like the other strings.
        desc.setImmutable(true);
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            @Override
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                net.drarimex.wls.wlsigner.core.signaturepolicy.xml.SignatureAttributeType target = (net.drarimex.wls.wlsigner.core.signaturepolicy.xml.SignatureAttributeType) object;
                return target.getDefault();
            }
            @Override
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    net.drarimex.wls.wlsigner.core.signaturepolicy.xml.SignatureAttributeType target = (net.drarimex.wls.wlsigner.core.signaturepolicy.xml.SignatureAttributeType) object;
                    // A non-String value fails the cast and is rethrown as IllegalStateException.
                    target.setDefault( (java.lang.String) value);
                } catch (Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            @Override
            public java.lang.Object newInstance( java.lang.Object parent ) {
                return null;
            }
        } );
        desc.setSchemaType("string");
        desc.setHandler(handler);
        // Unlike the four fields before it, default is not marked required.
        desc.setMultivalued(false);
        addFieldDescriptor(desc);
        addSequenceElement(desc);

        //-- validation code for: __default
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        { //-- local scope
            org.exolab.castor.xml.validators.StringValidator typeValidator;
            typeValidator = new org.exolab.castor.xml.validators.StringValidator();
            fieldValidator.setValidator(typeValidator);
            typeValidator.setWhiteSpace("preserve");
        }
        // The validator gets no minimum occurrence, so default may be absent; when present its
        // whitespace is preserved like the required strings.
        desc.setValidator(fieldValidator);
        //-- _type
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(net.drarimex.wls.wlsigner.core.signaturepolicy.xml.types.TypeAttributEnum.class, "_type", "type", org.exolab.castor.xml.NodeType.Element);
        // Inner handler for type that works on TypeAttributEnum values; it is wrapped further down
        // before being installed.
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            @Override
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                net.drarimex.wls.wlsigner.core.signaturepolicy.xml.SignatureAttributeType target = (net.drarimex.wls.wlsigner.core.signaturepolicy.xml.SignatureAttributeType) object;
                return target.getType();
            }
            @Override
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    net.drarimex.wls.wlsigner.core.signaturepolicy.xml.SignatureAttributeType target = (net.drarimex.wls.wlsigner.core.signaturepolicy.xml.SignatureAttributeType) object;
                    // The value must already be a TypeAttributEnum, so conversion from element
                    // text has to happen before this setter is reached.
                    target.setType( (net.drarimex.wls.wlsigner.core.signaturepolicy.xml.types.TypeAttributEnum) value);
                } catch (Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            @Override
            public java.lang.Object newInstance( java.lang.Object parent ) {
                return null;
            }
        } );
        // Wraps the plain handler in an EnumFieldHandler for TypeAttributEnum, which converts
        // between element text and enum values and delegates bean access to the inner handler;
        // handler is reassigned, so setHandler below installs the wrapper, and the wrap has to
        // come before that call.
        handler = new org.exolab.castor.xml.handlers.EnumFieldHandler(net.drarimex.wls.wlsigner.core.signaturepolicy.xml.types.TypeAttributEnum.class, handler);
        // Marked immutable: a new enum value is set on the bean rather than an existing one
        // changed.
        desc.setImmutable(true);
        desc.setSchemaType("net.drarimex.wls.wlsigner.core.signaturepolicy.xml.types.TypeAttributEnum");
        desc.setHandler(handler);
        // type is required; with the minimum of one below, a missing type element fails
        // validation.
        desc.setRequired(true);
        desc.setMultivalued(false);
        addFieldDescriptor(desc);
        addSequenceElement(desc);

        //-- validation code for: _type
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        // No type validator is attached in the scope that follows, only the occurrence check.
        fieldValidator.setMinOccurs(1);
        { //-- local scope
        }
        desc.setValidator(fieldValidator);
        //-- _description
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_description", "description", org.exolab.castor.xml.NodeType.Element);
        // description is an immutable String like default and, like default, is not marked
        // required.
        desc.setImmutable(true);
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            @Override
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                net.drarimex.wls.wlsigner.core.signaturepolicy.xml.SignatureAttributeType target = (net.drarimex.wls.wlsigner.core.signaturepolicy.xml.SignatureAttributeType) object;
                return target.getDescription();
            }
            @Override
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    net.drarimex.wls.wlsigner.core.signaturepolicy.xml.SignatureAttributeType target = (net.drarimex.wls.wlsigner.core.signaturepolicy.xml.SignatureAttributeType) object;
                    // A non-String value fails the cast and is rethrown as IllegalStateException.
                    target.setDescription( (java.lang.String) value);
                } catch (Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            @Override
            public java.lang.Object newInstance( java.lang.Object parent ) {
                return null;
            }
        } );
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
        // No minimum is set, so description may be left out; any text present keeps its
        // whitespace.
        desc.setValidator(fieldValidator);
        //-- _signatureAttributeItemList
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(net.drarimex.wls.wlsigner.core.signaturepolicy.xml.SignatureAttributeItem.class, "_signatureAttributeItemList", "signatureAttributeItem", org.exolab.castor.xml.NodeType.Element);
        // List handler: getValue returns the bean's whole item collection from
        // getSignatureAttributeItem, while setValue and resetValue work item by item and on the
        // whole list respectively.
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            @Override
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                net.drarimex.wls.wlsigner.core.signaturepolicy.xml.SignatureAttributeType target = (net.drarimex.wls.wlsigner.core.signaturepolicy.xml.SignatureAttributeType) object;
                return target.getSignatureAttributeItem();
            }
            @Override
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    net.drarimex.wls.wlsigner.core.signaturepolicy.xml.SignatureAttributeType target = (net.drarimex.wls.wlsigner.core.signaturepolicy.xml.SignatureAttributeType) object;
                    // Appends rather than replaces: each signatureAttributeItem element passed in
                    // adds one entry, so three elements yield a list of three in document order.
                    target.addSignatureAttributeItem( (net.drarimex.wls.wlsigner.core.signaturepolicy.xml.SignatureAttributeItem) value);
                } catch (Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            @Override
            public java.lang.Object newInstance( java.lang.Object parent ) {
                return null;
            }
            @Override
            public void resetValue( java.lang.Object object ) throws IllegalStateException, IllegalArgumentException {
                try {
                    net.drarimex.wls.wlsigner.core.signaturepolicy.xml.SignatureAttributeType target = (net.drarimex.wls.wlsigner.core.signaturepolicy.xml.SignatureAttributeType) object;
                    // Clears the whole list through removeAllSignatureAttributeItem; any failure
                    // is rethrown as IllegalStateException, the same way setValue handles it.
                    target.removeAllSignatureAttributeItem();
                } catch (Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
        } );
        desc.setSchemaType("list");
        // The field is a list whose members are SignatureAttributeItem objects, matching the class
        // given to the descriptor and the cast in setValue.
        desc.setComponentType("net.drarimex.wls.wlsigner.core.signaturepolicy.xml.SignatureAttributeItem");
        desc.setHandler(handler);
        // Multivalued, so the element may repeat and each occurrence goes through setValue and is
        // appended.
        desc.setMultivalued(true);
        addFieldDescriptor(desc);
        // Last in the sequence, so all item elements are expected after description.
        addSequenceElement(desc);

        //-- validation code for: _signatureAttributeItemList
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        // Range 0 to 10: a type with no items is valid, while eleven signatureAttributeItem
        // elements exceed the maximum set on the next line and fail validation.
        fieldValidator.setMinOccurs(0);
        fieldValidator.setMaxOccurs(10);
        { //-- local scope
        }
        desc.setValidator(fieldValidator);
    } //-- net.drarimex.wls.wlsigner.core.signaturepolicy.xml.descriptors.SignatureAttributeTypeDescriptor()


      //-----------/
     //- Methods -/
    //-----------/

    /**
     * Method getAccessMode.
     * 
     * @return the access mode specified for this class.
     */
    @Override
    public org.exolab.castor.mapping.AccessMode getAccessMode(
    ) {
        // Always null, so no access mode is reported for this class.
        return null;
    } //-- org.exolab.castor.mapping.AccessMode getAccessMode() 

    /**
     * Method getIdentity.
     * 
     * @return the identity field, null if this class has no
     * identity.
     */
    @Override
    public org.exolab.castor.mapping.FieldDescriptor getIdentity(
    ) {
        // _identity is never assigned in this class, so this returns null.
        return _identity;
    } //-- org.exolab.castor.mapping.FieldDescriptor getIdentity() 

    /**
     * Method getJavaClass.
     * 
     * @return the Java class represented by this descriptor.
     */
    @Override
    public java.lang.Class getJavaClass(
    ) {
        // Must match the class every handler above casts to, SignatureAttributeType.
        return net.drarimex.wls.wlsigner.core.signaturepolicy.xml.SignatureAttributeType.class;
    } //-- java.lang.Class getJavaClass() 

    /**
     * Method getNameSpacePrefix.
     * 
     * @return the namespace prefix to use when marshaling as XML.
     */
    @Override
    public java.lang.String getNameSpacePrefix(
    ) {
        // _nsPrefix is never assigned, so this returns null.
        return _nsPrefix;
    } //-- java.lang.String getNameSpacePrefix() 

    /**
     * Method getNameSpaceURI.
     * 
     * @return the namespace URI used when marshaling and
     * unmarshaling as XML.
     */
    @Override
    public java.lang.String getNameSpaceURI(
    ) {
        // _nsURI is never assigned, so this returns null.
        return _nsURI;
    } //-- java.lang.String getNameSpaceURI() 

    /**
     * Method getValidator.
     * 
     * @return a specific validator for the class described by this
     * ClassDescriptor.
     */
    @Override
    public org.exolab.castor.xml.TypeValidator getValidator(
    ) {
        // The descriptor is its own TypeValidator; the occurrence limits and type validators
        // attached in the constructor are what it has to apply.
        return this;
    } //-- org.exolab.castor.xml.TypeValidator getValidator() 

    /**
     * Method getXMLName.
     * 
     * @return the XML Name for the Class being described.
     */
    @Override
    public java.lang.String getXMLName(
    ) {
        // Returns the "signatureAttributeType" value set in the constructor.
        return _xmlName;
    } //-- java.lang.String getXMLName() 

    /**
     * Method isElementDefinition.
     * 
     * @return true if XML schema definition of this Class is that
     * of a global
     * element or element with anonymous type definition.
     */
    @Override
    public boolean isElementDefinition(
    ) {
        // Returns the false set in the constructor.
        return _elementDefinition;
    } //-- boolean isElementDefinition() 

}
