/*
 * Tells the Castor XML framework how a SignatureParameterType object maps to XML, so it can be
 * marshalled, unmarshalled and validated. The constructor builds one field descriptor per child
 * element and registers them in sequence order: requeteHeaders, frameResult, signaturePolicy,
 * documents, signatureAttributes, signatureURL. Each descriptor gets an anonymous handler that
 * reads and writes the property through the object's getter and setter. The first two children are
 * optional, and the last four are required with a minimum of one occurrence.
 */
package net.drarimex.wls.wlsigner.core.parameter.xml.descriptors;

import net.drarimex.wls.wlsigner.core.parameter.xml.Documents;
import net.drarimex.wls.wlsigner.core.parameter.xml.FrameResult;
import net.drarimex.wls.wlsigner.core.parameter.xml.RequeteHeaders;
import net.drarimex.wls.wlsigner.core.parameter.xml.SignatureAttributes;
import net.drarimex.wls.wlsigner.core.parameter.xml.SignatureParameterType;
import net.drarimex.wls.wlsigner.core.parameter.xml.SignaturePolicy;
import net.drarimex.wls.wlsigner.core.parameter.xml.SignatureURL;

import org.exolab.castor.mapping.AccessMode;
import org.exolab.castor.mapping.FieldDescriptor;
import org.exolab.castor.mapping.FieldHandler;
import org.exolab.castor.xml.FieldValidator;
import org.exolab.castor.xml.NodeType;
import org.exolab.castor.xml.TypeValidator;
import org.exolab.castor.xml.XMLFieldDescriptor;
import org.exolab.castor.xml.XMLFieldHandler;
import org.exolab.castor.xml.util.XMLClassDescriptorImpl;
import org.exolab.castor.xml.util.XMLFieldDescriptorImpl;

public class SignatureParameterTypeDescriptor extends XMLClassDescriptorImpl {

    /**
     * All mapping work happens here, once per instance: the name and kind are fixed first, then
     * each child field is built and registered in the order the XML must follow.
     */
    public SignatureParameterTypeDescriptor() {
        super();
        // The name of the complex type. With _elementDefinition false, the descriptor stands for a
        // type definition rather than a top-level element; both finals must be set here because
        // they have no initializer.
        _xmlName = "signatureParameterType";
        _elementDefinition = false;
        // A sequence compositor means the children registered through addSequenceElement below are
        // expected in exactly that order, so moving a field block changes the accepted order of
        // elements.
        setCompositorAsSequence();
        // These three locals are reused for each field. Every block registers its descriptor
        // before the next one reassigns desc, so each registered descriptor survives the variable
        // being overwritten.
        XMLFieldDescriptorImpl desc          = null;
        FieldHandler           handler       = null;
        FieldValidator         fieldValidator= null;
        //-- _requeteHeaders
        desc = new XMLFieldDescriptorImpl(RequeteHeaders.class, "_requeteHeaders", "requeteHeaders", NodeType.Element);
        // Binds the requeteHeaders element to the property; object is the SignatureParameterType
        // being read or filled. In getValue the cast sits outside any try, so a wrong parent type
        // fails with ClassCastException.
        handler = (new XMLFieldHandler() {
            @Override
            public Object getValue( final Object object ) throws IllegalStateException {
                final SignatureParameterType target = (SignatureParameterType) object;
                return target.getRequeteHeaders();
            }
            @Override
            public Object newInstance(Object parent) {
                // Returns null, so this handler supplies no RequeteHeaders instance of its own.
                return null;
            }
            @Override
            public void setValue( final Object object, final Object value) throws IllegalStateException, IllegalArgumentException {
                // Any failure, including a value that is not a RequeteHeaders, is rethrown as
                // IllegalStateException. It carries only the original exception's toString text,
                // with the exception itself not attached as a cause.
                try {
                    final SignatureParameterType target = (SignatureParameterType) object;
                    target.setRequeteHeaders( (RequeteHeaders) value);
                } catch (final Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
        });
        desc.setSchemaType("net.drarimex.wls.wlsigner.core.parameter.xml.RequeteHeaders");
        desc.setHandler(handler);
        desc.setMultivalued(false);
        addFieldDescriptor(desc);
        // First entry of the sequence, so requeteHeaders, when present, must precede every other
        // child.
        addSequenceElement(desc);
        // A plain FieldValidator with no minimum set, together with no setRequired call, leaves
        // requeteHeaders optional; compare the minOccurs 1 used for the required fields below.
        fieldValidator = new FieldValidator();
        desc.setValidator(fieldValidator);
        //-- _frameResult
        desc = new XMLFieldDescriptorImpl(FrameResult.class, "_frameResult", "frameResult", NodeType.Element);
        // Same pattern for frameResult, second in the sequence and likewise optional.
        handler = (new XMLFieldHandler() {
            @Override
            public Object getValue( final Object object ) throws IllegalStateException {
                final SignatureParameterType target = (SignatureParameterType) object;
                return target.getFrameResult();
            }
            @Override
            public Object newInstance(Object parent) {
                return null;
            }
            @Override
            public void setValue( final Object object, final Object value) throws IllegalStateException, IllegalArgumentException {
                try {
                    final SignatureParameterType target = (SignatureParameterType) object;
                    target.setFrameResult( (FrameResult) value);
                } catch (final Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
        });
        desc.setSchemaType("net.drarimex.wls.wlsigner.core.parameter.xml.FrameResult");
        desc.setHandler(handler);
        desc.setMultivalued(false);
        addFieldDescriptor(desc);
        addSequenceElement(desc);
        fieldValidator = new FieldValidator();
        desc.setValidator(fieldValidator);
        //-- _signaturePolicy
        desc = new XMLFieldDescriptorImpl(SignaturePolicy.class, "_signaturePolicy", "signaturePolicy", NodeType.Element);
        // signaturePolicy is the first required child: setRequired(true) below, plus a validator
        // with minOccurs 1.
        handler = (new XMLFieldHandler() {
            @Override
            public Object getValue( final Object object ) throws IllegalStateException {
                final SignatureParameterType target = (SignatureParameterType) object;
                return target.getSignaturePolicy();
            }
            @Override
            public Object newInstance(Object parent) {
                return null;
            }
            @Override
            public void setValue( final Object object, final Object value) throws IllegalStateException, IllegalArgumentException {
                try {
                    final SignatureParameterType target = (SignatureParameterType) object;
                    target.setSignaturePolicy( (SignaturePolicy) value);
                } catch (final Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
        });
        desc.setSchemaType("net.drarimex.wls.wlsigner.core.parameter.xml.SignaturePolicy");
        desc.setHandler(handler);
        desc.setRequired(true);
        desc.setMultivalued(false);
        addFieldDescriptor(desc);
        addSequenceElement(desc);
        fieldValidator = new FieldValidator();
        // With minOccurs 1, content holding requeteHeaders, frameResult, documents,
        // signatureAttributes and signatureURL but no signaturePolicy fails validation, because
        // signaturePolicy occurs zero times.
        fieldValidator.setMinOccurs(1);
        // The validator is attached after addFieldDescriptor; since the registered object is the
        // same reference, it still takes effect.
        desc.setValidator(fieldValidator);
        //-- _documents
        desc = new XMLFieldDescriptorImpl(Documents.class, "_documents", "documents", NodeType.Element);
        // documents, fourth in the sequence and required in the same way as signaturePolicy.
        handler = (new XMLFieldHandler() {
            @Override
            public Object getValue( final Object object ) throws IllegalStateException {
                final SignatureParameterType target = (SignatureParameterType) object;
                return target.getDocuments();
            }
            @Override
            public Object newInstance(Object parent) {
                return null;
            }
            @Override
            public void setValue( final Object object, final Object value) throws IllegalStateException, IllegalArgumentException {
                try {
                    final SignatureParameterType target = (SignatureParameterType) object;
                    target.setDocuments( (Documents) value);
                } catch (final Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
        });
        desc.setSchemaType("net.drarimex.wls.wlsigner.core.parameter.xml.Documents");
        desc.setHandler(handler);
        desc.setRequired(true);
        desc.setMultivalued(false);
        addFieldDescriptor(desc);
        addSequenceElement(desc);
        fieldValidator = new FieldValidator();
        fieldValidator.setMinOccurs(1);
        desc.setValidator(fieldValidator);
        //-- _signatureAttributes
        desc = new XMLFieldDescriptorImpl(SignatureAttributes.class, "_signatureAttributes", "signatureAttributes", NodeType.Element);
        handler = (new XMLFieldHandler() {
            @Override
            public Object getValue( final Object object ) throws IllegalStateException {
                final SignatureParameterType target = (SignatureParameterType) object;
                return target.getSignatureAttributes();
            }
            @Override
            public Object newInstance(Object parent) {
                return null;
            }
            @Override
            public void setValue( final Object object, final Object value) throws IllegalStateException, IllegalArgumentException {
                try {
                    final SignatureParameterType target = (SignatureParameterType) object;
                    target.setSignatureAttributes( (SignatureAttributes) value);
                } catch (final Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
        });
        desc.setSchemaType("net.drarimex.wls.wlsigner.core.parameter.xml.SignatureAttributes");
        desc.setHandler(handler);
        desc.setRequired(true);
        desc.setMultivalued(false);
        addFieldDescriptor(desc);
        addSequenceElement(desc);
        fieldValidator = new FieldValidator();
        fieldValidator.setMinOccurs(1);
        desc.setValidator(fieldValidator);
        //-- _signatureURL
        desc = new XMLFieldDescriptorImpl(SignatureURL.class, "_signatureURL", "signatureURL", NodeType.Element);
        // signatureURL is registered last and is required, so it must follow every other child
        // that is present.
        handler = (new XMLFieldHandler() {
            @Override
            public Object getValue( final Object object ) throws IllegalStateException {
                final SignatureParameterType target = (SignatureParameterType) object;
                return target.getSignatureURL();
            }
            @Override
            public Object newInstance(Object parent) {
                return null;
            }
            @Override
            public void setValue( final Object object, final Object value) throws IllegalStateException, IllegalArgumentException {
                try {
                    final SignatureParameterType target = (SignatureParameterType) object;
                    target.setSignatureURL( (SignatureURL) value);
                } catch (final Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
        });
        desc.setSchemaType("net.drarimex.wls.wlsigner.core.parameter.xml.SignatureURL");
        desc.setHandler(handler);
        desc.setRequired(true);
        desc.setMultivalued(false);
        addFieldDescriptor(desc);
        addSequenceElement(desc);
        fieldValidator = new FieldValidator();
        fieldValidator.setMinOccurs(1);
        desc.setValidator(fieldValidator);
    }

    /**
     * Null: no specific access mode is declared for this type.
     */
    public AccessMode getAccessMode() {
        return null;
    }

    /**
     * Nothing in this class assigns _identity, so this returns null.
     */
    public FieldDescriptor getIdentity() {
        return _identity;
    }

    public Class<?> getJavaClass() {
        return SignatureParameterType.class;
    }

    /**
     * _nsPrefix and _nsURI are never assigned in this class, so both namespace getters return null
     * and no namespace is declared.
     */
    public String getNameSpacePrefix() {
        return _nsPrefix;
    }

    public String getNameSpaceURI() {
        return _nsURI;
    }

    /**
     * The descriptor itself serves as the type validator, which compiles only because its base
     * class is a TypeValidator; validation runs through the field validators registered in the
     * constructor.
     */
    public TypeValidator getValidator() {
        return this;
    }

    public String getXMLName() {
        return _xmlName;
    }

    public boolean isElementDefinition() {
        return _elementDefinition;
    }

    private String _nsPrefix;
    private String _nsURI;
    private final String _xmlName;
    private final boolean _elementDefinition;
    private XMLFieldDescriptor _identity;
}
