/*
 * Gives Castor XML the full mapping between signaturePolicyType and the SignaturePolicyType class.
 * The type has one required Id attribute and a sequence of eleven child elements, each bound to a
 * getter and setter pair through its own anonymous XMLFieldHandler. The constructor builds the
 * descriptors one after another with three reused scratch variables. For each it sets the schema
 * type, handler, required flag and multiplicity, registers it, appends element fields to the
 * sequence and attaches a FieldValidator. SignaturePolicyDescriptor extends this class and reuses
 * every mapping under the element name signaturePolicy.
 */
package net.drarimex.wls.wlsigner.core.signaturepolicy.xml.dss.descriptors;

import net.drarimex.wls.wlsigner.core.signaturepolicy.xml.dss.SignaturePolicyType;

public class SignaturePolicyTypeDescriptor extends org.exolab.castor.xml.util.XMLClassDescriptorImpl
{

    private boolean _elementDefinition;

    private java.lang.String _nsPrefix;

    private java.lang.String _nsURI;

    private java.lang.String _xmlName;

    private org.exolab.castor.xml.XMLFieldDescriptor _identity;

    public SignaturePolicyTypeDescriptor()
    {
        super();
        _xmlName = "signaturePolicyType";
        _elementDefinition = false;

        //-- set grouping compositor
        setCompositorAsSequence();
        // desc, handler and fieldValidator are overwritten for each field, so each descriptor must
        // be fully configured, ending with setValidator, before desc is reassigned. Moving a call
        // past the next assignment would configure the wrong field.
        org.exolab.castor.xml.util.XMLFieldDescriptorImpl  desc           = null;
        org.exolab.castor.mapping.FieldHandler             handler        = null;
        org.exolab.castor.xml.FieldValidator               fieldValidator = null;
        //-- initialize attribute descriptors

        //-- _id
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_id", "Id", org.exolab.castor.xml.NodeType.Attribute);
        // Immutable is set on the String fields Id, OID, language, displayName and author, but not
        // on the Date or complex-type fields below.
        desc.setImmutable(true);
        // Id is an XML attribute, so its descriptor is registered with addFieldDescriptor only and
        // never joins the element sequence.
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            @Override
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                SignaturePolicyType target = (SignaturePolicyType) object;
                return target.getId();
            }
            @Override
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    SignaturePolicyType target = (SignaturePolicyType) object;
                    target.setId( (java.lang.String) value);
                } catch (java.lang.Exception ex) {
                    // Every handler in this constructor wraps failures the same way: a failed cast
                    // or setter error is rethrown as IllegalStateException carrying only the
                    // original's text, without chaining it as cause.
                    throw new IllegalStateException(ex.toString());
                }
            }
            @Override
            @SuppressWarnings("unused")
            public java.lang.Object newInstance(java.lang.Object parent) {
                // No fresh instance is supplied for the String fields; only the two Date handlers
                // below create one.
                return null;
            }
        };
        desc.setSchemaType("string");
        desc.setHandler(handler);
        // Together with minOccurs 1 below, this makes a SignaturePolicyType without an Id fail
        // validation.
        desc.setRequired(true);
        desc.setMultivalued(false);
        addFieldDescriptor(desc);

        //-- validation code for: _id
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        fieldValidator.setMinOccurs(1);
        { //-- local scope
            org.exolab.castor.xml.validators.StringValidator typeValidator;
            typeValidator = new org.exolab.castor.xml.validators.StringValidator();
            fieldValidator.setValidator(typeValidator);
            // preserve keeps the attribute text exactly as written, so leading or trailing spaces
            // stay part of the Id. Every String field in this type uses the same setting.
            typeValidator.setWhiteSpace("preserve");
        }
        desc.setValidator(fieldValidator);
        //-- initialize element descriptors

        //-- _OID
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_OID", "OID", org.exolab.castor.xml.NodeType.Element);
        desc.setImmutable(true);
        // OID is the first child element because its addSequenceElement call comes first; the
        // order of those calls fixes the element order.
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            @Override
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                SignaturePolicyType target = (SignaturePolicyType) object;
                return target.getOID();
            }
            @Override
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    SignaturePolicyType target = (SignaturePolicyType) object;
                    target.setOID( (java.lang.String) value);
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
        // Starts the sequence. Each later addSequenceElement call appends behind it, which gives
        // OID, language, displayName, startDate, endDate, author, signingCertificate,
        // allowedPKCS11s, documentToSign, signatureProcess, context.
        addSequenceElement(desc);

        //-- validation code for: _OID
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        // OID must occur once: minOccurs 1 here, with setRequired(true) above.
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
        // language is the second sequence element and, unlike OID, is optional.
        desc.setImmutable(true);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            @Override
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                SignaturePolicyType target = (SignaturePolicyType) object;
                return target.getLanguage();
            }
            @Override
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    SignaturePolicyType target = (SignaturePolicyType) object;
                    target.setLanguage( (java.lang.String) value);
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
        // There is no setRequired call here and no minOccurs on the validator below, so a policy
        // without a language element still validates.
        desc.setMultivalued(false);
        addFieldDescriptor(desc);
        addSequenceElement(desc);

        //-- validation code for: _language
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        { //-- local scope
            org.exolab.castor.xml.validators.StringValidator typeValidator;
            typeValidator = new org.exolab.castor.xml.validators.StringValidator();
            fieldValidator.setValidator(typeValidator);
            // The String validator only sets whitespace handling; it has no length or pattern
            // limits.
            typeValidator.setWhiteSpace("preserve");
        }
        desc.setValidator(fieldValidator);
        //-- _displayName
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_displayName", "displayName", org.exolab.castor.xml.NodeType.Element);
        // displayName follows language in the sequence and is required.
        desc.setImmutable(true);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            @Override
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                SignaturePolicyType target = (SignaturePolicyType) object;
                return target.getDisplayName();
            }
            @Override
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    SignaturePolicyType target = (SignaturePolicyType) object;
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
        // Required, and the validator below sets minOccurs 1, so a missing displayName fails
        // validation.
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
        // startDate is bound to org.exolab.castor.types.Date, Castor's own date type, not
        // java.util.Date; setValue casts to that class.
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            @Override
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                SignaturePolicyType target = (SignaturePolicyType) object;
                return target.getStartDate();
            }
            @Override
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    SignaturePolicyType target = (SignaturePolicyType) object;
                    // A value of any other type fails the cast and is rethrown as
                    // IllegalStateException.
                    target.setStartDate( (org.exolab.castor.types.Date) value);
                } catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            @Override
            @SuppressWarnings("unused")
            public java.lang.Object newInstance(java.lang.Object parent) {
                // Unlike the String and complex-type handlers, this one supplies a new empty Date
                // as the field's fresh instance; the endDate handler does the same.
                return new org.exolab.castor.types.Date();
            }
        };
        // The date schema type pairs with the DateTimeValidator attached below, which is given no
        // extra facets.
        desc.setSchemaType("date");
        desc.setHandler(handler);
        desc.setRequired(true);
        desc.setMultivalued(false);
        addFieldDescriptor(desc);
        addSequenceElement(desc);

        //-- validation code for: _startDate
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        // startDate must occur once, at least one occurrence being required.
        fieldValidator.setMinOccurs(1);
        { //-- local scope
            org.exolab.castor.xml.validators.DateTimeValidator typeValidator;
            typeValidator = new org.exolab.castor.xml.validators.DateTimeValidator();
            fieldValidator.setValidator(typeValidator);
        }
        desc.setValidator(fieldValidator);
        //-- _endDate
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(org.exolab.castor.types.Date.class, "_endDate", "endDate", org.exolab.castor.xml.NodeType.Element);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            @Override
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                SignaturePolicyType target = (SignaturePolicyType) object;
                return target.getEndDate();
            }
            @Override
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    SignaturePolicyType target = (SignaturePolicyType) object;
                    target.setEndDate( (org.exolab.castor.types.Date) value);
                } catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            @Override
            @SuppressWarnings("unused")
            public java.lang.Object newInstance(java.lang.Object parent) {
                return new org.exolab.castor.types.Date();
            }
        };
        desc.setSchemaType("date");
        desc.setHandler(handler);
        desc.setRequired(true);
        desc.setMultivalued(false);
        addFieldDescriptor(desc);
        addSequenceElement(desc);

        //-- validation code for: _endDate
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        // endDate is required and validated exactly like startDate.
        fieldValidator.setMinOccurs(1);
        { //-- local scope
            org.exolab.castor.xml.validators.DateTimeValidator typeValidator;
            typeValidator = new org.exolab.castor.xml.validators.DateTimeValidator();
            fieldValidator.setValidator(typeValidator);
        }
        desc.setValidator(fieldValidator);
        //-- _author
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_author", "author", org.exolab.castor.xml.NodeType.Element);
        // author comes after the two dates; like language, it is an optional String field.
        desc.setImmutable(true);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            @Override
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                SignaturePolicyType target = (SignaturePolicyType) object;
                return target.getAuthor();
            }
            @Override
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    SignaturePolicyType target = (SignaturePolicyType) object;
                    target.setAuthor( (java.lang.String) value);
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
        // There is no setRequired call and no minOccurs below, so author may be left out.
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
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(net.drarimex.wls.wlsigner.core.signaturepolicy.xml.dss.SigningCertificate.class, "_signingCertificate", "signingCertificate", org.exolab.castor.xml.NodeType.Element);
        // signingCertificate binds a nested SigningCertificate object. This descriptor only names
        // that class and moves the reference in and out of SignaturePolicyType.
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            @Override
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                SignaturePolicyType target = (SignaturePolicyType) object;
                return target.getSigningCertificate();
            }
            @Override
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    SignaturePolicyType target = (SignaturePolicyType) object;
                    target.setSigningCertificate( (net.drarimex.wls.wlsigner.core.signaturepolicy.xml.dss.SigningCertificate) value);
                } catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            @Override
            @SuppressWarnings("unused")
            public java.lang.Object newInstance(java.lang.Object parent) {
                // The complex-type handlers also return null, so no prebuilt nested object is
                // supplied here.
                return null;
            }
        };
        // For the complex child elements, the schema type is the fully qualified Java class name,
        // not a schema type name.
        desc.setSchemaType("net.drarimex.wls.wlsigner.core.signaturepolicy.xml.dss.SigningCertificate");
        desc.setHandler(handler);
        desc.setMultivalued(false);
        addFieldDescriptor(desc);
        addSequenceElement(desc);

        //-- validation code for: _signingCertificate
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        { //-- local scope
        }
        // The validator has no occurrence limits, so signingCertificate is optional, and so are
        // allowedPKCS11s, documentToSign and signatureProcess after it.
        desc.setValidator(fieldValidator);
        //-- _allowedPKCS11s
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(net.drarimex.wls.wlsigner.core.signaturepolicy.xml.dss.AllowedPKCS11s.class, "_allowedPKCS11s", "allowedPKCS11s", org.exolab.castor.xml.NodeType.Element);
        // allowedPKCS11s follows the same pattern: a single optional AllowedPKCS11s object, eighth
        // in the sequence.
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            @Override
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                SignaturePolicyType target = (SignaturePolicyType) object;
                return target.getAllowedPKCS11s();
            }
            @Override
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    SignaturePolicyType target = (SignaturePolicyType) object;
                    target.setAllowedPKCS11s( (net.drarimex.wls.wlsigner.core.signaturepolicy.xml.dss.AllowedPKCS11s) value);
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
        desc.setSchemaType("net.drarimex.wls.wlsigner.core.signaturepolicy.xml.dss.AllowedPKCS11s");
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
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(net.drarimex.wls.wlsigner.core.signaturepolicy.xml.dss.DocumentToSign.class, "_documentToSign", "documentToSign", org.exolab.castor.xml.NodeType.Element);
        // documentToSign is a single optional DocumentToSign object, ninth in the sequence.
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            @Override
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                SignaturePolicyType target = (SignaturePolicyType) object;
                return target.getDocumentToSign();
            }
            @Override
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    SignaturePolicyType target = (SignaturePolicyType) object;
                    target.setDocumentToSign( (net.drarimex.wls.wlsigner.core.signaturepolicy.xml.dss.DocumentToSign) value);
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
        desc.setSchemaType("net.drarimex.wls.wlsigner.core.signaturepolicy.xml.dss.DocumentToSign");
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
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(net.drarimex.wls.wlsigner.core.signaturepolicy.xml.dss.SignatureProcess.class, "_signatureProcess", "signatureProcess", org.exolab.castor.xml.NodeType.Element);
        // signatureProcess is a single optional SignatureProcess object, placed just before
        // context.
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            @Override
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                SignaturePolicyType target = (SignaturePolicyType) object;
                return target.getSignatureProcess();
            }
            @Override
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    SignaturePolicyType target = (SignaturePolicyType) object;
                    target.setSignatureProcess( (net.drarimex.wls.wlsigner.core.signaturepolicy.xml.dss.SignatureProcess) value);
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
        desc.setSchemaType("net.drarimex.wls.wlsigner.core.signaturepolicy.xml.dss.SignatureProcess");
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
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(net.drarimex.wls.wlsigner.core.signaturepolicy.xml.dss.Context.class, "_context", "context", org.exolab.castor.xml.NodeType.Element);
        // context is the last sequence element and, unlike the four complex children before it, is
        // required.
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            @Override
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                SignaturePolicyType target = (SignaturePolicyType) object;
                return target.getContext();
            }
            @Override
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    SignaturePolicyType target = (SignaturePolicyType) object;
                    target.setContext( (net.drarimex.wls.wlsigner.core.signaturepolicy.xml.dss.Context) value);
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
        desc.setSchemaType("net.drarimex.wls.wlsigner.core.signaturepolicy.xml.dss.Context");
        desc.setHandler(handler);
        // setRequired(true) here and minOccurs 1 below make a policy without context invalid.
        desc.setRequired(true);
        desc.setMultivalued(false);
        addFieldDescriptor(desc);
        // Appended last, so context is expected after every other child element.
        addSequenceElement(desc);

        //-- validation code for: _context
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
        // Returns null because _identity is never assigned; SignaturePolicyDescriptor falls back
        // to this value.
        return _identity;
    }

    @Override()
    public java.lang.Class getJavaClass()
    {
        return net.drarimex.wls.wlsigner.core.signaturepolicy.xml.dss.SignaturePolicyType.class;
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
        // The descriptor is its own TypeValidator, so validating a SignaturePolicyType applies the
        // field validators set up in the constructor.
        return this;
    }

    @Override()
    public java.lang.String getXMLName()
    {
        return _xmlName;
    }

    public boolean isElementDefinition()
    {
        // false marks a type rather than an element; SignaturePolicyDescriptor reports true.
        return _elementDefinition;
    }

}
