/*
 * Describes to the Castor XML framework how a DocumentsType object maps to XML, as four child
 * elements named xml, pdf, txt and bmp. Each child is held in a single-valued field typed with its
 * own class. The constructor builds one field descriptor per child and gives it an anonymous
 * handler that reads or writes the field through DocumentsType's getters and setters. It then
 * registers that descriptor both as a field and as the next element of the sequence, so the order
 * of the blocks fixes the element order. Marshalling and unmarshalling consult these descriptors,
 * and validation goes through getValidator, which hands back the descriptor itself.
 */
package net.drarimex.wls.wlsigner.core.signaturepolicy.xml.descriptors;

/**
 * Class DocumentsTypeDescriptor.
 * 
 */
public class DocumentsTypeDescriptor extends org.exolab.castor.xml.util.XMLClassDescriptorImpl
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

    public DocumentsTypeDescriptor() {
        super();
        // Type-level XML name later returned by getXMLName; the child element names come from the
        // field descriptors built below, not from this value.
        _xmlName = "documentsType";
        // Stays false for the life of the descriptor and is what isElementDefinition reports.
        _elementDefinition = false;
        // Declares the children as a sequence, so the order of the addSequenceElement calls below
        // becomes the expected element order: xml, then pdf, then txt, then bmp.
        setCompositorAsSequence();
        // These three locals are reused by every child block and overwritten at its start, so each
        // descriptor must be fully configured before the next block begins.
        org.exolab.castor.xml.util.XMLFieldDescriptorImpl  desc           = null;
        org.exolab.castor.mapping.FieldHandler             handler        = null;
        org.exolab.castor.xml.FieldValidator               fieldValidator = null;
        //-- initialize element descriptors

        //-- _xml
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(net.drarimex.wls.wlsigner.core.signaturepolicy.xml.Xml.class, "_xml", "xml", org.exolab.castor.xml.NodeType.Element);
        // The handler is how Castor reads and writes the xml child; getValue casts the object to
        // DocumentsType with no guard, so an object of any other class surfaces as
        // ClassCastException rather than the wrapped exception used in setValue.
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            @Override
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                net.drarimex.wls.wlsigner.core.signaturepolicy.xml.DocumentsType target = (net.drarimex.wls.wlsigner.core.signaturepolicy.xml.DocumentsType) object;
                return target.getXml();
            }
            @Override
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    net.drarimex.wls.wlsigner.core.signaturepolicy.xml.DocumentsType target = (net.drarimex.wls.wlsigner.core.signaturepolicy.xml.DocumentsType) object;
                    // Any failure here, including a value that is not an Xml and fails the cast,
                    // is rethrown as IllegalStateException built from the original exception's
                    // toString text, so callers see one exception type.
                    target.setXml( (net.drarimex.wls.wlsigner.core.signaturepolicy.xml.Xml) value);
                } catch (Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            @Override
            public java.lang.Object newInstance( java.lang.Object parent ) {
                // Supplies no instance of its own for this field.
                return null;
            }
        } );
        // The schema type is the fully qualified class name, tying the element to the Xml class
        // rather than to a built-in XML type such as string.
        desc.setSchemaType("net.drarimex.wls.wlsigner.core.signaturepolicy.xml.Xml");
        desc.setHandler(handler);
        // Single-valued: one xml element maps to the field, and each setValue call replaces the
        // previous value instead of appending.
        desc.setMultivalued(false);
        addFieldDescriptor(desc);
        // Registered right after addFieldDescriptor, which puts xml first in the sequence; moving
        // this block would change the expected element order.
        addSequenceElement(desc);

        //-- validation code for: _xml
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        { //-- local scope
        }
        // The descriptor is not marked required and this validator gets no minimum occurrence or
        // type validator, so the xml child may be left out.
        desc.setValidator(fieldValidator);
        //-- _pdf
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(net.drarimex.wls.wlsigner.core.signaturepolicy.xml.Pdf.class, "_pdf", "pdf", org.exolab.castor.xml.NodeType.Element);
        // Same pattern as the xml handler, bound to getPdf and setPdf; the cast target stays
        // DocumentsType and only the accessor and value type Pdf differ.
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            @Override
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                net.drarimex.wls.wlsigner.core.signaturepolicy.xml.DocumentsType target = (net.drarimex.wls.wlsigner.core.signaturepolicy.xml.DocumentsType) object;
                return target.getPdf();
            }
            @Override
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    net.drarimex.wls.wlsigner.core.signaturepolicy.xml.DocumentsType target = (net.drarimex.wls.wlsigner.core.signaturepolicy.xml.DocumentsType) object;
                    // A value that is not a Pdf fails this cast and comes back as
                    // IllegalStateException carrying only the original message text.
                    target.setPdf( (net.drarimex.wls.wlsigner.core.signaturepolicy.xml.Pdf) value);
                } catch (Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            @Override
            public java.lang.Object newInstance( java.lang.Object parent ) {
                return null;
            }
        } );
        desc.setSchemaType("net.drarimex.wls.wlsigner.core.signaturepolicy.xml.Pdf");
        desc.setHandler(handler);
        desc.setMultivalued(false);
        addFieldDescriptor(desc);
        // Second in the sequence, so a pdf element is expected after any xml element and before
        // txt.
        addSequenceElement(desc);

        //-- validation code for: _pdf
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        { //-- local scope
        }
        // Like xml, pdf is not required and gets no minimum here, so it may be absent.
        desc.setValidator(fieldValidator);
        //-- _txt
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(net.drarimex.wls.wlsigner.core.signaturepolicy.xml.Txt.class, "_txt", "txt", org.exolab.castor.xml.NodeType.Element);
        // Handler for txt, built the same way, reading through getTxt and writing through setTxt.
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            @Override
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                net.drarimex.wls.wlsigner.core.signaturepolicy.xml.DocumentsType target = (net.drarimex.wls.wlsigner.core.signaturepolicy.xml.DocumentsType) object;
                return target.getTxt();
            }
            @Override
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    net.drarimex.wls.wlsigner.core.signaturepolicy.xml.DocumentsType target = (net.drarimex.wls.wlsigner.core.signaturepolicy.xml.DocumentsType) object;
                    // The value must already be a Txt instance; anything else fails the cast and
                    // is rethrown as IllegalStateException.
                    target.setTxt( (net.drarimex.wls.wlsigner.core.signaturepolicy.xml.Txt) value);
                } catch (Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            @Override
            public java.lang.Object newInstance( java.lang.Object parent ) {
                return null;
            }
        } );
        desc.setSchemaType("net.drarimex.wls.wlsigner.core.signaturepolicy.xml.Txt");
        desc.setHandler(handler);
        desc.setMultivalued(false);
        addFieldDescriptor(desc);
        // Third in the sequence, between pdf and bmp.
        addSequenceElement(desc);

        //-- validation code for: _txt
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        { //-- local scope
        }
        desc.setValidator(fieldValidator);
        //-- _bmp
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(net.drarimex.wls.wlsigner.core.signaturepolicy.xml.Bmp.class, "_bmp", "bmp", org.exolab.castor.xml.NodeType.Element);
        // Handler for bmp, the last child, using getBmp and setBmp on the cast DocumentsType.
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            @Override
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                net.drarimex.wls.wlsigner.core.signaturepolicy.xml.DocumentsType target = (net.drarimex.wls.wlsigner.core.signaturepolicy.xml.DocumentsType) object;
                return target.getBmp();
            }
            @Override
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    net.drarimex.wls.wlsigner.core.signaturepolicy.xml.DocumentsType target = (net.drarimex.wls.wlsigner.core.signaturepolicy.xml.DocumentsType) object;
                    // The value must be a Bmp; a failed cast is rethrown as IllegalStateException
                    // like the other three setters.
                    target.setBmp( (net.drarimex.wls.wlsigner.core.signaturepolicy.xml.Bmp) value);
                } catch (Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            @Override
            public java.lang.Object newInstance( java.lang.Object parent ) {
                return null;
            }
        } );
        desc.setSchemaType("net.drarimex.wls.wlsigner.core.signaturepolicy.xml.Bmp");
        desc.setHandler(handler);
        desc.setMultivalued(false);
        addFieldDescriptor(desc);
        // Last in the sequence, so bmp is expected after xml, pdf and txt; for example, a bmp
        // element placed before txt does not follow the declared order.
        addSequenceElement(desc);

        //-- validation code for: _bmp
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        { //-- local scope
        }
        // Completes the last descriptor; none of the four children was marked required, so an
        // empty documentsType element carries no child values.
        desc.setValidator(fieldValidator);
    } //-- net.drarimex.wls.wlsigner.core.signaturepolicy.xml.descriptors.DocumentsTypeDescriptor()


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
        // Fixed at null regardless of constructor state, so this descriptor never reports an
        // access mode.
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
        // _identity is never assigned in this class, so this always returns null and DocumentsType
        // is described without an identity field.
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
        // Must name the same class the handlers cast to, DocumentsType, or getValue and setValue
        // would receive objects they cannot cast.
        return net.drarimex.wls.wlsigner.core.signaturepolicy.xml.DocumentsType.class;
    } //-- java.lang.Class getJavaClass() 

    /**
     * Method getNameSpacePrefix.
     * 
     * @return the namespace prefix to use when marshaling as XML.
     */
    @Override
    public java.lang.String getNameSpacePrefix(
    ) {
        // _nsPrefix is never assigned in this class, so this returns null.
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
        // _nsURI is never assigned in this class either, so this returns null as well.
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
        // The descriptor acts as its own TypeValidator, so checks rely on the FieldValidator
        // objects attached to each field in the constructor.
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
        // Returns the "documentsType" value set in the constructor.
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
