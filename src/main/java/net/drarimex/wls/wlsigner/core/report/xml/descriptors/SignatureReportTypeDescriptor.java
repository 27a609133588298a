/*
 * Tells Castor how SignatureReportType maps to XML. It has two attributes: an optional OIDPolicy
 * string and a required status enum. It has four required child elements in a fixed order:
 * crcParam, certificateSelected, signatureAttributes and documents. Each field gets an
 * XMLFieldDescriptorImpl, an anonymous handler that reads and writes the matching property on the
 * target object, and a FieldValidator that validation runs. SignatureReportDescriptor builds on
 * this class by calling this constructor on its own instance, so every field registered here also
 * applies to the signatureReport element.
 */
package net.drarimex.wls.wlsigner.core.report.xml.descriptors;

  //---------------------------------/
 //- Imported classes and packages -/
//---------------------------------/

import net.drarimex.wls.wlsigner.core.report.xml.SignatureReportType;

/**
 * Class SignatureReportTypeDescriptor.
 */
public class SignatureReportTypeDescriptor extends org.exolab.castor.xml.util.XMLClassDescriptorImpl {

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

    public SignatureReportTypeDescriptor() {
        super();
        // Type name used when this descriptor stands alone; the element subclass keeps its own
        // separate name.
        _xmlName = "signatureReportType";
        // False because this describes a named type, not a global element.
        _elementDefinition = false;

        //-- set grouping compositor
        setCompositorAsSequence();
        // These three locals are reused for each field in turn. Each block first registers the
        // descriptor and then sets its validator through the same desc reference, so the validator
        // must be attached before desc is reassigned to the next field.
        org.exolab.castor.xml.util.XMLFieldDescriptorImpl  desc           = null;
        org.exolab.castor.mapping.FieldHandler             handler        = null;
        org.exolab.castor.xml.FieldValidator               fieldValidator = null;
        //-- initialize attribute descriptors

        //-- _OIDPolicy
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_OIDPolicy", "OIDPolicy", org.exolab.castor.xml.NodeType.Attribute);
        // A String cannot be changed in place, so the whole attribute value is set through the
        // handler.
        desc.setImmutable(true);
        // Marshalling calls the getter and unmarshalling calls the setter. Both cast the target to
        // SignatureReportType, so the handler only works on that type or its subclasses, such as
        // SignatureReport.
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            @Override
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                SignatureReportType target = (SignatureReportType) object;
                // A null OIDPolicy is allowed; the attribute is not marked required and has no
                // minimum occurrence.
                return target.getOIDPolicy();
            }
            @Override
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                // Any failure, including a ClassCastException from a value of the wrong type, is
                // rethrown as IllegalStateException that carries only the original exception's
                // text.
                try {
                    SignatureReportType target = (SignatureReportType) object;
                    target.setOIDPolicy( (java.lang.String) value);
                } catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            @Override
            @SuppressWarnings("unused")
            public java.lang.Object newInstance(java.lang.Object parent) {
                // The handler supplies no instance of its own for this field.
                return null;
            }
        };
        // Schema type "string" pairs with the StringValidator set up below.
        desc.setSchemaType("string");
        desc.setHandler(handler);
        desc.setMultivalued(false);
        // Registration order controls the order of attributes in the descriptor's field list.
        addFieldDescriptor(desc);

        //-- validation code for: _OIDPolicy
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        { //-- local scope
            org.exolab.castor.xml.validators.StringValidator typeValidator;
            typeValidator = new org.exolab.castor.xml.validators.StringValidator();
            fieldValidator.setValidator(typeValidator);
            // "preserve" leaves whitespace in the attribute text unchanged instead of normalising
            // or collapsing it.
            typeValidator.setWhiteSpace("preserve");
        }
        // This attaches to the OIDPolicy descriptor, because desc has not been reassigned yet.
        desc.setValidator(fieldValidator);
        //-- _status
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(net.drarimex.wls.wlsigner.core.report.xml.types.StatusReportEnum.class, "_status", "status", org.exolab.castor.xml.NodeType.Attribute);
        // This inner handler works with StatusReportEnum objects directly; the text conversion is
        // added by the wrapper below.
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            @Override
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                SignatureReportType target = (SignatureReportType) object;
                return target.getStatus();
            }
            @Override
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    SignatureReportType target = (SignatureReportType) object;
                    target.setStatus( (net.drarimex.wls.wlsigner.core.report.xml.types.StatusReportEnum) value);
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
        // Wraps the plain handler in Castor's EnumFieldHandler, which converts between the
        // attribute text and a StatusReportEnum constant and passes the enum value on to the inner
        // handler. The wrapper must be assigned before setHandler, or the descriptor would get the
        // unconverted handler.
        handler = new org.exolab.castor.xml.handlers.EnumFieldHandler(net.drarimex.wls.wlsigner.core.report.xml.types.StatusReportEnum.class, handler);
        // Enum constants are shared values, so the field is replaced, never changed in place.
        desc.setImmutable(true);
        desc.setSchemaType("StatusReportEnum");
        desc.setHandler(handler);
        // Unlike OIDPolicy, status is mandatory. A report with a null status cannot pass
        // validation.
        desc.setRequired(true);
        desc.setMultivalued(false);
        addFieldDescriptor(desc);

        //-- validation code for: _status
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        // The minimum of one is what the Validator checks. For example, a SignatureReportType
        // whose getStatus() returns null fails validation with a ValidationException.
        fieldValidator.setMinOccurs(1);
        { //-- local scope
        }
        desc.setValidator(fieldValidator);
        //-- initialize element descriptors

        //-- _crcParam
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(net.drarimex.wls.wlsigner.core.report.xml.CrcParam.class, "_crcParam", "crcParam", org.exolab.castor.xml.NodeType.Element);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            @Override
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                SignatureReportType target = (SignatureReportType) object;
                // Returns the whole CrcParam object, which Castor marshals as a nested element
                // using that class's own descriptor.
                return target.getCrcParam();
            }
            @Override
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    SignatureReportType target = (SignatureReportType) object;
                    target.setCrcParam( (net.drarimex.wls.wlsigner.core.report.xml.CrcParam) value);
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
        // For element fields, the schema type is the fully qualified Java class name, not a schema
        // simple type.
        desc.setSchemaType("net.drarimex.wls.wlsigner.core.report.xml.CrcParam");
        desc.setHandler(handler);
        // Required, like the other three child elements. Missing any of them makes the report
        // invalid.
        desc.setRequired(true);
        desc.setMultivalued(false);
        addFieldDescriptor(desc);
        // The order of these addSequenceElement calls fixes the child order as crcParam,
        // certificateSelected, signatureAttributes, documents. Reordering the blocks changes the
        // expected XML order.
        addSequenceElement(desc);

        //-- validation code for: _crcParam
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        // At least one crcParam is needed. With setMultivalued(false), exactly one is accepted.
        fieldValidator.setMinOccurs(1);
        { //-- local scope
        }
        desc.setValidator(fieldValidator);
        //-- _certificateSelected
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(net.drarimex.wls.wlsigner.core.report.xml.CertificateSelected.class, "_certificateSelected", "certificateSelected", org.exolab.castor.xml.NodeType.Element);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            @Override
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                SignatureReportType target = (SignatureReportType) object;
                return target.getCertificateSelected();
            }
            @Override
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    SignatureReportType target = (SignatureReportType) object;
                    target.setCertificateSelected( (net.drarimex.wls.wlsigner.core.report.xml.CertificateSelected) value);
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
        desc.setSchemaType("net.drarimex.wls.wlsigner.core.report.xml.CertificateSelected");
        desc.setHandler(handler);
        desc.setRequired(true);
        desc.setMultivalued(false);
        addFieldDescriptor(desc);
        // Second in the sequence, after crcParam.
        addSequenceElement(desc);

        //-- validation code for: _certificateSelected
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        fieldValidator.setMinOccurs(1);
        { //-- local scope
        }
        desc.setValidator(fieldValidator);
        //-- _signatureAttributes
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(net.drarimex.wls.wlsigner.core.report.xml.SignatureAttributes.class, "_signatureAttributes", "signatureAttributes", org.exolab.castor.xml.NodeType.Element);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            @Override
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                SignatureReportType target = (SignatureReportType) object;
                return target.getSignatureAttributes();
            }
            @Override
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    SignatureReportType target = (SignatureReportType) object;
                    target.setSignatureAttributes( (net.drarimex.wls.wlsigner.core.report.xml.SignatureAttributes) value);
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
        desc.setSchemaType("net.drarimex.wls.wlsigner.core.report.xml.SignatureAttributes");
        desc.setHandler(handler);
        desc.setRequired(true);
        desc.setMultivalued(false);
        addFieldDescriptor(desc);
        // Third in the sequence; its validator follows the same one-required pattern.
        addSequenceElement(desc);

        //-- validation code for: _signatureAttributes
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        fieldValidator.setMinOccurs(1);
        { //-- local scope
        }
        desc.setValidator(fieldValidator);
        //-- _documents
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(net.drarimex.wls.wlsigner.core.report.xml.Documents.class, "_documents", "documents", org.exolab.castor.xml.NodeType.Element);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            @Override
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                SignatureReportType target = (SignatureReportType) object;
                return target.getDocuments();
            }
            @Override
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    SignatureReportType target = (SignatureReportType) object;
                    target.setDocuments( (net.drarimex.wls.wlsigner.core.report.xml.Documents) value);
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
        desc.setSchemaType("net.drarimex.wls.wlsigner.core.report.xml.Documents");
        desc.setHandler(handler);
        desc.setRequired(true);
        desc.setMultivalued(false);
        addFieldDescriptor(desc);
        // Last element in the sequence, so documents must follow signatureAttributes in the XML.
        addSequenceElement(desc);

        //-- validation code for: _documents
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        fieldValidator.setMinOccurs(1);
        { //-- local scope
        }
        // Attaches the documents validator, completing the set of four element validators checked
        // during validation.
        desc.setValidator(fieldValidator);
    }

    /**
     * Method getAccessMode.
     * 
     * @return the access mode specified for this class.
     */
    @Override()
    public org.exolab.castor.mapping.AccessMode getAccessMode() {
        // Returns null, so no access mode is declared for this class.
        return null;
    }

    /**
     * Method getIdentity.
     * 
     * @return the identity field, null if this class has no
     * identity.
     */
    @Override()
    public org.exolab.castor.mapping.FieldDescriptor getIdentity() {
        // Returns _identity directly, with no fallback; only the element subclass defers to its
        // superclass here.
        return _identity;
    }

    /**
     * Method getJavaClass.
     * 
     * @return the Java class represented by this descriptor.
     */
    @Override()
    public java.lang.Class getJavaClass() {
        // Getter and setter casts in the handlers assume objects of this class or its subclasses.
        return net.drarimex.wls.wlsigner.core.report.xml.SignatureReportType.class;
    }

    /**
     * Method getNameSpacePrefix.
     * 
     * @return the namespace prefix to use when marshaling as XML.
     */
    @Override()
    public java.lang.String getNameSpacePrefix() {
        return _nsPrefix;
    }

    /**
     * Method getNameSpaceURI.
     * 
     * @return the namespace URI used when marshaling and
     * unmarshaling as XML.
     */
    @Override()
    public java.lang.String getNameSpaceURI() {
        return _nsURI;
    }

    /**
     * Method getValidator.
     * 
     * @return a specific validator for the class described by this
     * ClassDescriptor.
     */
    @Override()
    public org.exolab.castor.xml.TypeValidator getValidator() {
        // The descriptor serves as its own validator. Validation walks the field descriptors
        // registered in the constructor and applies each one's FieldValidator, such as the
        // minimum-occurrence checks.
        return this;
    }

    /**
     * Method getXMLName.
     * 
     * @return the XML Name for the Class being described.
     */
    @Override()
    public java.lang.String getXMLName() {
        return _xmlName;
    }

    /**
     * Method isElementDefinition.
     * 
     * @return true if XML schema definition of this Class is that
     * of a global
     * element or element with anonymous type definition.
     */
    public boolean isElementDefinition() {
        // Always false for this descriptor, because the constructor fixes it and nothing changes
        // it later.
        return _elementDefinition;
    }

}
