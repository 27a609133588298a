/*
 * Describes to Castor how an AllowedCAType object maps to XML: four child elements, dn,
 * QCStatements, PINCaching and x509Certificate, which must appear in that order and each exactly
 * once. For each field the constructor builds a field descriptor naming the Java field and XML
 * element, a handler whose getValue and setValue reach the object through AllowedCAType's
 * accessors, and a FieldValidator with a minimum count and a type check. The marshaller reads
 * values through the handlers, the unmarshaller writes them back, and validation applies the
 * attached validators; AllowedCADescriptor reuses this setup through its super() call.
 */
package net.drarimex.wls.wlsigner.core.signaturepolicy.xml.dss.descriptors;

import net.drarimex.wls.wlsigner.core.signaturepolicy.xml.dss.AllowedCAType;

public class AllowedCATypeDescriptor extends org.exolab.castor.xml.util.XMLClassDescriptorImpl
{

    private boolean _elementDefinition;

    private java.lang.String _nsPrefix;

    private java.lang.String _nsURI;

    private java.lang.String _xmlName;

    private org.exolab.castor.xml.XMLFieldDescriptor _identity;

    public AllowedCATypeDescriptor()
    {
        super();
        _xmlName = "allowedCAType";
        // false marks this as a type description rather than a top-level element;
        // AllowedCADescriptor sets its own flag to true.
        _elementDefinition = false;

        //-- set grouping compositor
        setCompositorAsSequence();
        // With the sequence compositor set just before, the order of the addSequenceElement calls
        // below fixes element order: dn, QCStatements, PINCaching, x509Certificate. These three
        // locals are reused for every field; each registered object stays in the descriptor, so
        // reassigning a variable for the next field leaves the earlier one intact, and
        // setValidator after addFieldDescriptor still reaches the registered descriptor.
        org.exolab.castor.xml.util.XMLFieldDescriptorImpl  desc           = null;
        org.exolab.castor.mapping.FieldHandler             handler        = null;
        org.exolab.castor.xml.FieldValidator               fieldValidator = null;
        //-- initialize attribute descriptors

        //-- initialize element descriptors

        //-- _dn
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_dn", "dn", org.exolab.castor.xml.NodeType.Element);
        // Marks the String as immutable, so Castor hands over a finished value through setValue
        // instead of altering one in place.
        desc.setImmutable(true);
        // The handler is the only route between Castor and the field: getValue reads through getDn
        // and setValue writes through setDn, so any logic in those accessors runs during
        // marshalling and unmarshalling.
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            @Override
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                AllowedCAType target = (AllowedCAType) object;
                return target.getDn();
            }
            @Override
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    AllowedCAType target = (AllowedCAType) object;
                    target.setDn( (java.lang.String) value);
                } catch (java.lang.Exception ex) {
                    // Any failure, such as a value that is not a String, is rethrown as
                    // IllegalStateException carrying only ex.toString(), so the original exception
                    // is not attached as cause.
                    throw new IllegalStateException(ex.toString());
                }
            }
            @Override
            @SuppressWarnings("unused")
            public java.lang.Object newInstance(java.lang.Object parent) {
                // Returning null means the handler creates no object for this field; the String
                // value arrives ready-made.
                return null;
            }
        };
        desc.setSchemaType("string");
        desc.setHandler(handler);
        // Required, together with minOccurs 1 below, means a missing or null dn makes validation
        // report an error.
        desc.setRequired(true);
        desc.setMultivalued(false);
        addFieldDescriptor(desc);
        addSequenceElement(desc);

        //-- validation code for: _dn
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        fieldValidator.setMinOccurs(1);
        { //-- local scope
            org.exolab.castor.xml.validators.StringValidator typeValidator;
            typeValidator = new org.exolab.castor.xml.validators.StringValidator();
            fieldValidator.setValidator(typeValidator);
            // preserve keeps the DN text exactly as read, without collapsing or trimming spaces,
            // so "CN=A,  O=B" keeps both spaces.
            typeValidator.setWhiteSpace("preserve");
        }
        desc.setValidator(fieldValidator);
        //-- _QCStatements
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.Boolean.TYPE, "_QCStatements", "QCStatements", org.exolab.castor.xml.NodeType.Element);
        // QCStatements is a primitive boolean field (Boolean.TYPE), so the handler converts
        // between boolean and Boolean in both directions.
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            @Override
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                AllowedCAType target = (AllowedCAType) object;
                // When the flag was never set, null is returned rather than false, so an unset
                // value counts as absent and, with minOccurs 1, fails validation instead of being
                // written as false.
                if (!target.hasQCStatements()) { return null; }
                return (target.getQCStatements() ? java.lang.Boolean.TRUE : java.lang.Boolean.FALSE);
            }
            @Override
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    AllowedCAType target = (AllowedCAType) object;
                    // ignore null values for non optional primitives
                    if (value == null) { return; }

                    // Reached only with a non-null value; unboxing null would throw
                    // NullPointerException, which the early return avoids, leaving the flag unset
                    // or unchanged.
                    target.setQCStatements( ((java.lang.Boolean) value).booleanValue());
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
        desc.setRequired(true);
        desc.setMultivalued(false);
        addFieldDescriptor(desc);
        addSequenceElement(desc);

        //-- validation code for: _QCStatements
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        // Makes QCStatements mandatory for validation even though the object itself can hold it as
        // unset.
        fieldValidator.setMinOccurs(1);
        { //-- local scope
            org.exolab.castor.xml.validators.BooleanValidator typeValidator;
            typeValidator = new org.exolab.castor.xml.validators.BooleanValidator();
            // No facets are added to the BooleanValidator, so both true and false pass.
            fieldValidator.setValidator(typeValidator);
        }
        desc.setValidator(fieldValidator);
        //-- _PINCaching
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.Boolean.TYPE, "_PINCaching", "PINCaching", org.exolab.castor.xml.NodeType.Element);
        // PINCaching follows the same pattern as QCStatements: hasPINCaching guards getValue, and
        // a null value on set is ignored.
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            @Override
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                AllowedCAType target = (AllowedCAType) object;
                if (!target.hasPINCaching()) { return null; }
                return (target.getPINCaching() ? java.lang.Boolean.TRUE : java.lang.Boolean.FALSE);
            }
            @Override
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    AllowedCAType target = (AllowedCAType) object;
                    // ignore null values for non optional primitives
                    if (value == null) { return; }

                    target.setPINCaching( ((java.lang.Boolean) value).booleanValue());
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
        desc.setRequired(true);
        desc.setMultivalued(false);
        addFieldDescriptor(desc);
        addSequenceElement(desc);

        //-- validation code for: _PINCaching
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        fieldValidator.setMinOccurs(1);
        { //-- local scope
            org.exolab.castor.xml.validators.BooleanValidator typeValidator;
            typeValidator = new org.exolab.castor.xml.validators.BooleanValidator();
            fieldValidator.setValidator(typeValidator);
        }
        desc.setValidator(fieldValidator);
        //-- _x509Certificate
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_x509Certificate", "x509Certificate", org.exolab.castor.xml.NodeType.Element);
        // x509Certificate is mapped here as a plain String element, not as this package's
        // X509Certificate class; the handler passes the text to setX509Certificate unchanged.
        desc.setImmutable(true);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            @Override
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                AllowedCAType target = (AllowedCAType) object;
                return target.getX509Certificate();
            }
            @Override
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    AllowedCAType target = (AllowedCAType) object;
                    target.setX509Certificate( (java.lang.String) value);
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

        //-- validation code for: _x509Certificate
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        fieldValidator.setMinOccurs(1);
        { //-- local scope
            org.exolab.castor.xml.validators.StringValidator typeValidator;
            typeValidator = new org.exolab.castor.xml.validators.StringValidator();
            fieldValidator.setValidator(typeValidator);
            // Whitespace is preserved, so certificate text, including any line breaks, reaches the
            // object exactly as read.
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
        // _identity is never assigned in this class, so no identity field is declared and this
        // returns null.
        return _identity;
    }

    @Override()
    public java.lang.Class getJavaClass()
    {
        // The class Castor instantiates and inspects for this descriptor; AllowedCADescriptor
        // overrides it with AllowedCA.
        return net.drarimex.wls.wlsigner.core.signaturepolicy.xml.dss.AllowedCAType.class;
    }

    @Override()
    public java.lang.String getNameSpacePrefix()
    {
        // _nsPrefix and _nsURI are never assigned, so both getters return null and no namespace is
        // given for these elements.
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
        // The descriptor is its own TypeValidator: validating an AllowedCAType goes through this
        // object, which applies the field validators set in the constructor.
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
