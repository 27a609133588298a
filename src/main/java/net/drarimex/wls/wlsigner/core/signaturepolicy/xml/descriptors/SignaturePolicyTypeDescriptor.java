/*
 * Describes to the Castor XML framework how a SignaturePolicyType object maps to the
 * signaturePolicyType schema type. It states which child elements the type has, in what order,
 * which are required, how each is read from and written to the object, and how each value is
 * validated. The constructor builds one field descriptor per child element and attaches an
 * anonymous handler that casts the target object and calls its matching getter or setter. It then
 * registers the descriptor with the inherited class descriptor and attaches a validator. The
 * overridden getters at the end report the described class, XML name and namespace data that
 * marshalling and unmarshalling ask for. All state is set once in the constructor and only read
 * afterwards.
 */
package net.drarimex.wls.wlsigner.core.signaturepolicy.xml.descriptors;

/**
 * Class SignaturePolicyTypeDescriptor.
 * 
 */
public class SignaturePolicyTypeDescriptor extends org.exolab.castor.xml.util.XMLClassDescriptorImpl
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

    public SignaturePolicyTypeDescriptor() {
        super();
        // The XML name returned by getXMLName. It names the schema type rather than a root
        // element, which matches _elementDefinition being false.
        _xmlName = "signaturePolicyType";
        _elementDefinition = false;
        // Declares the children as an XML Schema sequence, so they are expected in the order in
        // which addSequenceElement is called below: id, OID, language, displayName, startDate,
        // endDate, author, signingCertificate, allowedPKCS11s, documentToSign, signatureProcess,
        // context. Moving a block changes that expected order.
        setCompositorAsSequence();
        // These three locals are reused for every field, and each block overwrites them. A
        // validator must be set on desc before the next block reassigns desc, otherwise it would
        // land on the wrong field.
        org.exolab.castor.xml.util.XMLFieldDescriptorImpl  desc           = null;
        org.exolab.castor.mapping.FieldHandler             handler        = null;
        org.exolab.castor.xml.FieldValidator               fieldValidator = null;
        //-- initialize element descriptors

        //-- _id
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_id", "id", org.exolab.castor.xml.NodeType.Element);
        // Marks the field type as immutable. All String fields here are marked this way, while the
        // Date and nested-object fields are not.
        desc.setImmutable(true);
        // Anonymous handler that bridges Castor's untyped get and set calls to the typed accessors
        // of SignaturePolicyType. Every field below repeats this pattern with its own getter and
        // setter.
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            @Override
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                // The cast is outside any try block, so an object of another type raises
                // ClassCastException directly rather than IllegalStateException.
                net.drarimex.wls.wlsigner.core.signaturepolicy.xml.SignaturePolicyType target = (net.drarimex.wls.wlsigner.core.signaturepolicy.xml.SignaturePolicyType) object;
                return target.getId();
            }
            @Override
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                // Both casts happen inside the try, so any failure is rethrown as
                // IllegalStateException. For example, a ClassCastException when value is not a
                // String becomes an IllegalStateException. Only the original exception's toString
                // text is carried over, not the exception itself as cause.
                try {
                    net.drarimex.wls.wlsigner.core.signaturepolicy.xml.SignaturePolicyType target = (net.drarimex.wls.wlsigner.core.signaturepolicy.xml.SignaturePolicyType) object;
                    target.setId( (java.lang.String) value);
                } catch (Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            @Override
            public java.lang.Object newInstance( java.lang.Object parent ) {
                // Returns null, so this handler offers no object to fill for the field. Compare
                // the Date fields, which return a new Date here.
                return null;
            }
        } );
        // Records the XML Schema built-in type of the element.
        desc.setSchemaType("string");
        desc.setHandler(handler);
        // Together with setMinOccurs(1) below, the id element must appear. setMultivalued(false)
        // limits it to a single value.
        desc.setRequired(true);
        desc.setMultivalued(false);
        // addFieldDescriptor makes the field known to this descriptor. addSequenceElement
        // additionally fixes its position in the sequence, so each child element needs both calls.
        addFieldDescriptor(desc);
        addSequenceElement(desc);

        //-- validation code for: _id
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        // A minimum of one occurrence backs the required flag during validation. The optional
        // fields below leave this unset.
        fieldValidator.setMinOccurs(1);
        { //-- local scope
            org.exolab.castor.xml.validators.StringValidator typeValidator;
            typeValidator = new org.exolab.castor.xml.validators.StringValidator();
            fieldValidator.setValidator(typeValidator);
            // Uses the XML Schema whiteSpace facet preserve: text is kept as written, with no
            // collapsing or trimming of spaces, tabs or line breaks.
            typeValidator.setWhiteSpace("preserve");
        }
        // Attach the validator now, before desc is reassigned for the next field.
        desc.setValidator(fieldValidator);
        //-- _OID
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_OID", "OID", org.exolab.castor.xml.NodeType.Element);
        desc.setImmutable(true);
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            @Override
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                net.drarimex.wls.wlsigner.core.signaturepolicy.xml.SignaturePolicyType target = (net.drarimex.wls.wlsigner.core.signaturepolicy.xml.SignaturePolicyType) object;
                return target.getOID();
            }
            @Override
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    net.drarimex.wls.wlsigner.core.signaturepolicy.xml.SignaturePolicyType target = (net.drarimex.wls.wlsigner.core.signaturepolicy.xml.SignaturePolicyType) object;
                    target.setOID( (java.lang.String) value);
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
        addSequenceElement(desc);

        //-- validation code for: _OID
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        fieldValidator.setMinOccurs(1);
        { //-- local scope
            org.exolab.castor.xml.validators.StringValidator typeValidator;
            typeValidator = new org.exolab.castor.xml.validators.StringValidator();
            fieldValidator.setValidator(typeValidator);
            typeValidator.setWhiteSpace("preserve");
        }
        desc.setValidator(fieldValidator);
        //-- _language
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_language", "language", org.exolab.castor.xml.NodeType.Element);
        desc.setImmutable(true);
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            @Override
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                net.drarimex.wls.wlsigner.core.signaturepolicy.xml.SignaturePolicyType target = (net.drarimex.wls.wlsigner.core.signaturepolicy.xml.SignaturePolicyType) object;
                return target.getLanguage();
            }
            @Override
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    net.drarimex.wls.wlsigner.core.signaturepolicy.xml.SignaturePolicyType target = (net.drarimex.wls.wlsigner.core.signaturepolicy.xml.SignaturePolicyType) object;
                    target.setLanguage( (java.lang.String) value);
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
        // There is no setRequired call here, so the required flag keeps whatever the descriptor
        // starts with.
        desc.setMultivalued(false);
        addFieldDescriptor(desc);
        addSequenceElement(desc);

        //-- validation code for: _language
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        { //-- local scope
            // Even though the field is optional, it still gets a String validator with whitespace
            // preserved.
            org.exolab.castor.xml.validators.StringValidator typeValidator;
            typeValidator = new org.exolab.castor.xml.validators.StringValidator();
            fieldValidator.setValidator(typeValidator);
            typeValidator.setWhiteSpace("preserve");
        }
        desc.setValidator(fieldValidator);
        //-- _displayName
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_displayName", "displayName", org.exolab.castor.xml.NodeType.Element);
        desc.setImmutable(true);
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            @Override
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                net.drarimex.wls.wlsigner.core.signaturepolicy.xml.SignaturePolicyType target = (net.drarimex.wls.wlsigner.core.signaturepolicy.xml.SignaturePolicyType) object;
                return target.getDisplayName();
            }
            @Override
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    net.drarimex.wls.wlsigner.core.signaturepolicy.xml.SignaturePolicyType target = (net.drarimex.wls.wlsigner.core.signaturepolicy.xml.SignaturePolicyType) object;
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
        //-- _startDate
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(org.exolab.castor.types.Date.class, "_startDate", "startDate", org.exolab.castor.xml.NodeType.Element);
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            @Override
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                net.drarimex.wls.wlsigner.core.signaturepolicy.xml.SignaturePolicyType target = (net.drarimex.wls.wlsigner.core.signaturepolicy.xml.SignaturePolicyType) object;
                return target.getStartDate();
            }
            @Override
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    net.drarimex.wls.wlsigner.core.signaturepolicy.xml.SignaturePolicyType target = (net.drarimex.wls.wlsigner.core.signaturepolicy.xml.SignaturePolicyType) object;
                    target.setStartDate( (org.exolab.castor.types.Date) value);
                } catch (Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            @Override
            public java.lang.Object newInstance( java.lang.Object parent ) {
                // Returns a fresh empty Date for this field, unlike the String fields whose
                // newInstance returns null.
                return new org.exolab.castor.types.Date();
            }
        } );
        // The XML Schema date type is a calendar date without a time-of-day part.
        desc.setSchemaType("date");
        desc.setHandler(handler);
        desc.setRequired(true);
        desc.setMultivalued(false);
        addFieldDescriptor(desc);
        addSequenceElement(desc);

        //-- validation code for: _startDate
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        fieldValidator.setMinOccurs(1);
        { //-- local scope
            // DateTimeValidator checks the date value. No whitespace facet is set, unlike the
            // String fields.
            org.exolab.castor.xml.validators.DateTimeValidator typeValidator;
            typeValidator = new org.exolab.castor.xml.validators.DateTimeValidator();
            fieldValidator.setValidator(typeValidator);
        }
        desc.setValidator(fieldValidator);
        //-- _endDate
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(org.exolab.castor.types.Date.class, "_endDate", "endDate", org.exolab.castor.xml.NodeType.Element);
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            @Override
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                net.drarimex.wls.wlsigner.core.signaturepolicy.xml.SignaturePolicyType target = (net.drarimex.wls.wlsigner.core.signaturepolicy.xml.SignaturePolicyType) object;
                return target.getEndDate();
            }
            @Override
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    net.drarimex.wls.wlsigner.core.signaturepolicy.xml.SignaturePolicyType target = (net.drarimex.wls.wlsigner.core.signaturepolicy.xml.SignaturePolicyType) object;
                    target.setEndDate( (org.exolab.castor.types.Date) value);
                } catch (Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            @Override
            public java.lang.Object newInstance( java.lang.Object parent ) {
                // Same as startDate: a new empty Date.
                return new org.exolab.castor.types.Date();
            }
        } );
        desc.setSchemaType("date");
        desc.setHandler(handler);
        desc.setRequired(true);
        desc.setMultivalued(false);
        addFieldDescriptor(desc);
        addSequenceElement(desc);

        //-- validation code for: _endDate
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        fieldValidator.setMinOccurs(1);
        { //-- local scope
            org.exolab.castor.xml.validators.DateTimeValidator typeValidator;
            typeValidator = new org.exolab.castor.xml.validators.DateTimeValidator();
            fieldValidator.setValidator(typeValidator);
        }
        desc.setValidator(fieldValidator);
        //-- _author
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_author", "author", org.exolab.castor.xml.NodeType.Element);
        desc.setImmutable(true);
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            @Override
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                net.drarimex.wls.wlsigner.core.signaturepolicy.xml.SignaturePolicyType target = (net.drarimex.wls.wlsigner.core.signaturepolicy.xml.SignaturePolicyType) object;
                return target.getAuthor();
            }
            @Override
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    net.drarimex.wls.wlsigner.core.signaturepolicy.xml.SignaturePolicyType target = (net.drarimex.wls.wlsigner.core.signaturepolicy.xml.SignaturePolicyType) object;
                    target.setAuthor( (java.lang.String) value);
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

        //-- validation code for: _author
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        { //-- local scope
            org.exolab.castor.xml.validators.StringValidator typeValidator;
            typeValidator = new org.exolab.castor.xml.validators.StringValidator();
            fieldValidator.setValidator(typeValidator);
            typeValidator.setWhiteSpace("preserve");
        }
        desc.setValidator(fieldValidator);
        //-- _signingCertificate
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(net.drarimex.wls.wlsigner.core.signaturepolicy.xml.SigningCertificate.class, "_signingCertificate", "signingCertificate", org.exolab.castor.xml.NodeType.Element);
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            @Override
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                net.drarimex.wls.wlsigner.core.signaturepolicy.xml.SignaturePolicyType target = (net.drarimex.wls.wlsigner.core.signaturepolicy.xml.SignaturePolicyType) object;
                return target.getSigningCertificate();
            }
            @Override
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    net.drarimex.wls.wlsigner.core.signaturepolicy.xml.SignaturePolicyType target = (net.drarimex.wls.wlsigner.core.signaturepolicy.xml.SignaturePolicyType) object;
                    target.setSigningCertificate( (net.drarimex.wls.wlsigner.core.signaturepolicy.xml.SigningCertificate) value);
                } catch (Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            @Override
            public java.lang.Object newInstance( java.lang.Object parent ) {
                // Returns null, so no SigningCertificate is supplied by this handler.
                return null;
            }
        } );
        // For nested children the schema type is the fully qualified Java class name instead of an
        // XML Schema built-in type.
        desc.setSchemaType("net.drarimex.wls.wlsigner.core.signaturepolicy.xml.SigningCertificate");
        desc.setHandler(handler);
        desc.setMultivalued(false);
        addFieldDescriptor(desc);
        addSequenceElement(desc);

        //-- validation code for: _signingCertificate
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        { //-- local scope
        }
        // This validator is given no type validator and no minimum occurrence, so the field stays
        // optional.
        desc.setValidator(fieldValidator);
        //-- _allowedPKCS11s
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(net.drarimex.wls.wlsigner.core.signaturepolicy.xml.AllowedPKCS11s.class, "_allowedPKCS11s", "allowedPKCS11s", org.exolab.castor.xml.NodeType.Element);
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            @Override
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                net.drarimex.wls.wlsigner.core.signaturepolicy.xml.SignaturePolicyType target = (net.drarimex.wls.wlsigner.core.signaturepolicy.xml.SignaturePolicyType) object;
                return target.getAllowedPKCS11s();
            }
            @Override
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    net.drarimex.wls.wlsigner.core.signaturepolicy.xml.SignaturePolicyType target = (net.drarimex.wls.wlsigner.core.signaturepolicy.xml.SignaturePolicyType) object;
                    target.setAllowedPKCS11s( (net.drarimex.wls.wlsigner.core.signaturepolicy.xml.AllowedPKCS11s) value);
                } catch (Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            @Override
            public java.lang.Object newInstance( java.lang.Object parent ) {
                return null;
            }
        } );
        desc.setSchemaType("net.drarimex.wls.wlsigner.core.signaturepolicy.xml.AllowedPKCS11s");
        desc.setHandler(handler);
        desc.setMultivalued(false);
        addFieldDescriptor(desc);
        addSequenceElement(desc);

        //-- validation code for: _allowedPKCS11s
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        { //-- local scope
        }
        desc.setValidator(fieldValidator);
        //-- _documentToSign
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(net.drarimex.wls.wlsigner.core.signaturepolicy.xml.DocumentToSign.class, "_documentToSign", "documentToSign", org.exolab.castor.xml.NodeType.Element);
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            @Override
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                net.drarimex.wls.wlsigner.core.signaturepolicy.xml.SignaturePolicyType target = (net.drarimex.wls.wlsigner.core.signaturepolicy.xml.SignaturePolicyType) object;
                return target.getDocumentToSign();
            }
            @Override
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    net.drarimex.wls.wlsigner.core.signaturepolicy.xml.SignaturePolicyType target = (net.drarimex.wls.wlsigner.core.signaturepolicy.xml.SignaturePolicyType) object;
                    target.setDocumentToSign( (net.drarimex.wls.wlsigner.core.signaturepolicy.xml.DocumentToSign) value);
                } catch (Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            @Override
            public java.lang.Object newInstance( java.lang.Object parent ) {
                return null;
            }
        } );
        // Schema type is the DocumentToSign class name, as for the other nested children.
        desc.setSchemaType("net.drarimex.wls.wlsigner.core.signaturepolicy.xml.DocumentToSign");
        desc.setHandler(handler);
        desc.setMultivalued(false);
        addFieldDescriptor(desc);
        addSequenceElement(desc);

        //-- validation code for: _documentToSign
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        { //-- local scope
        }
        desc.setValidator(fieldValidator);
        //-- _signatureProcess
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(net.drarimex.wls.wlsigner.core.signaturepolicy.xml.SignatureProcess.class, "_signatureProcess", "signatureProcess", org.exolab.castor.xml.NodeType.Element);
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            @Override
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                net.drarimex.wls.wlsigner.core.signaturepolicy.xml.SignaturePolicyType target = (net.drarimex.wls.wlsigner.core.signaturepolicy.xml.SignaturePolicyType) object;
                return target.getSignatureProcess();
            }
            @Override
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    net.drarimex.wls.wlsigner.core.signaturepolicy.xml.SignaturePolicyType target = (net.drarimex.wls.wlsigner.core.signaturepolicy.xml.SignaturePolicyType) object;
                    target.setSignatureProcess( (net.drarimex.wls.wlsigner.core.signaturepolicy.xml.SignatureProcess) value);
                } catch (Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            @Override
            public java.lang.Object newInstance( java.lang.Object parent ) {
                return null;
            }
        } );
        desc.setSchemaType("net.drarimex.wls.wlsigner.core.signaturepolicy.xml.SignatureProcess");
        desc.setHandler(handler);
        desc.setMultivalued(false);
        addFieldDescriptor(desc);
        addSequenceElement(desc);

        //-- validation code for: _signatureProcess
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        { //-- local scope
        }
        desc.setValidator(fieldValidator);
        //-- _context
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(net.drarimex.wls.wlsigner.core.signaturepolicy.xml.Context.class, "_context", "context", org.exolab.castor.xml.NodeType.Element);
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            @Override
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                net.drarimex.wls.wlsigner.core.signaturepolicy.xml.SignaturePolicyType target = (net.drarimex.wls.wlsigner.core.signaturepolicy.xml.SignaturePolicyType) object;
                return target.getContext();
            }
            @Override
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    net.drarimex.wls.wlsigner.core.signaturepolicy.xml.SignaturePolicyType target = (net.drarimex.wls.wlsigner.core.signaturepolicy.xml.SignaturePolicyType) object;
                    target.setContext( (net.drarimex.wls.wlsigner.core.signaturepolicy.xml.Context) value);
                } catch (Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            @Override
            public java.lang.Object newInstance( java.lang.Object parent ) {
                return null;
            }
        } );
        desc.setSchemaType("net.drarimex.wls.wlsigner.core.signaturepolicy.xml.Context");
        desc.setHandler(handler);
        desc.setRequired(true);
        desc.setMultivalued(false);
        addFieldDescriptor(desc);
        addSequenceElement(desc);

        //-- validation code for: _context
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        // A minimum of one occurrence is the only constraint on context. The empty block adds no
        // type validator.
        fieldValidator.setMinOccurs(1);
        { //-- local scope
        }
        desc.setValidator(fieldValidator);
    } //-- net.drarimex.wls.wlsigner.core.signaturepolicy.xml.descriptors.SignaturePolicyTypeDescriptor()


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
        // Returns null: no access mode is specified for this class.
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
        // _identity is never assigned in this class, so this always returns null and the type has
        // no identity field.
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
        // Ties the descriptor to SignaturePolicyType. The handlers above cast to this same class,
        // so the two must stay in step.
        return net.drarimex.wls.wlsigner.core.signaturepolicy.xml.SignaturePolicyType.class;
    } //-- java.lang.Class getJavaClass() 

    /**
     * Method getNameSpacePrefix.
     * 
     * @return the namespace prefix to use when marshaling as XML.
     */
    @Override
    public java.lang.String getNameSpacePrefix(
    ) {
        // _nsPrefix is never assigned, so this always returns null and no prefix is specified.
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
        // _nsURI is never assigned, so this always returns null and no namespace URI is specified
        // by this descriptor.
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
        // Returns the descriptor itself as the TypeValidator, so validation uses the inherited
        // logic of XMLClassDescriptorImpl over the fields registered in the constructor.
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
        // Always signaturePolicyType, set in the constructor.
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
        // Always false, set in the constructor: the class describes a named schema type, not a
        // global element or an element with an anonymous type.
        return _elementDefinition;
    } //-- boolean isElementDefinition() 

}
