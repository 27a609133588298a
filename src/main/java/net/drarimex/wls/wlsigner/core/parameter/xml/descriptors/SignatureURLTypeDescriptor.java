/*
 * Maps a SignatureURLType object to a complex type holding a sequence of exactly two required
 * child elements, LOG then XMLSIG. Each child gets a descriptor, a handler that goes through the
 * object's getter and setter, and a validator with minOccurs 1, and is added to the sequence in
 * that order. The getters then report the fixed type name, with no namespace or identity.
 */
package net.drarimex.wls.wlsigner.core.parameter.xml.descriptors;

import net.drarimex.wls.wlsigner.core.parameter.xml.LOG;
import net.drarimex.wls.wlsigner.core.parameter.xml.SignatureURLType;
import net.drarimex.wls.wlsigner.core.parameter.xml.XMLSIG;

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

public class SignatureURLTypeDescriptor extends XMLClassDescriptorImpl {

    public SignatureURLTypeDescriptor() {
        super();
        _xmlName = "signatureURLType";
        _elementDefinition = false;
        // Sequence compositor: LOG must come before XMLSIG, following the order of the
        // addSequenceElement calls below.
        setCompositorAsSequence();
        XMLFieldDescriptorImpl desc          = null;
        FieldHandler           handler       = null;
        FieldValidator         fieldValidator= null;
        //-- _LOG
        desc = new XMLFieldDescriptorImpl(LOG.class, "_LOG", "LOG", NodeType.Element);
        // Handler for LOG. getValue casts outside any try, so a wrong parent type surfaces as
        // ClassCastException, while setValue turns every failure into IllegalStateException with
        // only the original's toString text.
        handler = (new XMLFieldHandler() {
            @Override
            public Object getValue( final Object object ) throws IllegalStateException {
                final SignatureURLType target = (SignatureURLType) object;
                return target.getLOG();
            }
            @Override
            public Object newInstance(Object parent) {
                // Returns null, so this handler creates no LOG instance.
                return null;
            }
            @Override
            public void setValue( final Object object, final Object value) throws IllegalStateException, IllegalArgumentException {
                try {
                    final SignatureURLType target = (SignatureURLType) object;
                    target.setLOG( (LOG) value);
                } catch (final Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
        });
        // The schema type of an element child is its fully qualified class name.
        desc.setSchemaType("net.drarimex.wls.wlsigner.core.parameter.xml.LOG");
        desc.setHandler(handler);
        desc.setRequired(true);
        desc.setMultivalued(false);
        addFieldDescriptor(desc);
        addSequenceElement(desc);
        fieldValidator = new FieldValidator();
        // minOccurs 1 with setRequired(true): signatureURLType content holding only XMLSIG fails
        // validation.
        fieldValidator.setMinOccurs(1);
        desc.setValidator(fieldValidator);
        //-- _XMLSIG
        desc = new XMLFieldDescriptorImpl(XMLSIG.class, "_XMLSIG", "XMLSIG", NodeType.Element);
        // XMLSIG, second in the sequence, is mapped the same way as LOG.
        handler = (new XMLFieldHandler() {
            @Override
            public Object getValue( final Object object ) throws IllegalStateException {
                final SignatureURLType target = (SignatureURLType) object;
                return target.getXMLSIG();
            }
            @Override
            public Object newInstance(Object parent) {
                return null;
            }
            @Override
            public void setValue( final Object object, final Object value) throws IllegalStateException, IllegalArgumentException {
                try {
                    final SignatureURLType target = (SignatureURLType) object;
                    target.setXMLSIG( (XMLSIG) value);
                } catch (final Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
        });
        desc.setSchemaType("net.drarimex.wls.wlsigner.core.parameter.xml.XMLSIG");
        desc.setHandler(handler);
        desc.setRequired(true);
        desc.setMultivalued(false);
        addFieldDescriptor(desc);
        addSequenceElement(desc);
        fieldValidator = new FieldValidator();
        // Both children are required and single-valued, so valid content is exactly one LOG
        // followed by one XMLSIG.
        fieldValidator.setMinOccurs(1);
        desc.setValidator(fieldValidator);
    }

    public AccessMode getAccessMode() {
        return null;
    }

    /**
     * Returns _identity, which this class never assigns, so the result is null.
     */
    public FieldDescriptor getIdentity() {
        return _identity;
    }

    public Class<?> getJavaClass() {
        return SignatureURLType.class;
    }

    /**
     * _nsPrefix and _nsURI are not set in this class, so the type is mapped with no namespace.
     */
    public String getNameSpacePrefix() {
        return _nsPrefix;
    }

    public String getNameSpaceURI() {
        return _nsURI;
    }

    /**
     * Returns itself, so validation applies the two field validators registered in the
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
