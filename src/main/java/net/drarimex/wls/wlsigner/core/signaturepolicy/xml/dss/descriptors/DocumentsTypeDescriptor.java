/*
 * Maps DocumentsType to the complex type documentsType, which has no namespace, as a sequence of
 * four child elements: xml, pdf, txt and bmp. Each child is bound to a single object of the
 * matching class. For each child the constructor creates a field descriptor and attaches an
 * anonymous handler that forwards to the bean's getter and setter. It registers the descriptor
 * both as a field and as the next member of the sequence, and it gives it a FieldValidator with no
 * limits set. The order of those addSequenceElement calls fixes the order of the children.
 */
package net.drarimex.wls.wlsigner.core.signaturepolicy.xml.dss.descriptors;

import net.drarimex.wls.wlsigner.core.signaturepolicy.xml.dss.DocumentsType;

public class DocumentsTypeDescriptor extends org.exolab.castor.xml.util.XMLClassDescriptorImpl
{

    private boolean _elementDefinition;

    private java.lang.String _nsPrefix;

    private java.lang.String _nsURI;

    private java.lang.String _xmlName;

    private org.exolab.castor.xml.XMLFieldDescriptor _identity;

    public DocumentsTypeDescriptor()
    {
        super();
        // No _nsURI is set, unlike the xmldsig type descriptors, so documentsType and its children
        // are described without a namespace.
        _xmlName = "documentsType";
        _elementDefinition = false;

        //-- set grouping compositor
        setCompositorAsSequence();
        // desc, handler and fieldValidator are reused for all four children. Each block must
        // finish attaching its validator before desc is reassigned for the next child, or the
        // validator would land on the wrong field.
        org.exolab.castor.xml.util.XMLFieldDescriptorImpl  desc           = null;
        org.exolab.castor.mapping.FieldHandler             handler        = null;
        org.exolab.castor.xml.FieldValidator               fieldValidator = null;
        //-- initialize attribute descriptors

        //-- initialize element descriptors

        //-- _xml
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(net.drarimex.wls.wlsigner.core.signaturepolicy.xml.dss.Xml.class, "_xml", "xml", org.exolab.castor.xml.NodeType.Element);
        // Reads and writes the xml child through getXml and setXml. A value of any other class
        // makes setValue throw IllegalStateException.
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            @Override
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                DocumentsType target = (DocumentsType) object;
                return target.getXml();
            }
            @Override
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    DocumentsType target = (DocumentsType) object;
                    target.setXml( (net.drarimex.wls.wlsigner.core.signaturepolicy.xml.dss.Xml) value);
                } catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            @Override
            @SuppressWarnings("unused")
            public java.lang.Object newInstance(java.lang.Object parent) {
                // Returns null, so this handler supplies no instance of Xml itself.
                return null;
            }
        };
        // The schema type is given as the Java class name, not as an XML Schema built-in type,
        // because the child is a bound object, not a simple value.
        desc.setSchemaType("net.drarimex.wls.wlsigner.core.signaturepolicy.xml.dss.Xml");
        desc.setHandler(handler);
        // setRequired is never called for any of the four children, and their validators set no
        // minimum, so none of them is enforced as present here.
        desc.setMultivalued(false);
        addFieldDescriptor(desc);
        // Registered first, so xml is the first member of the sequence. Moving this call would
        // change the child order that the compositor expects.
        addSequenceElement(desc);

        //-- validation code for: _xml
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        { //-- local scope
        }
        // This validator has no limits and no type validator attached, so it enforces nothing
        // beyond what Castor applies by default.
        desc.setValidator(fieldValidator);
        //-- _pdf
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(net.drarimex.wls.wlsigner.core.signaturepolicy.xml.dss.Pdf.class, "_pdf", "pdf", org.exolab.castor.xml.NodeType.Element);
        // The same pattern as the xml child, forwarding to getPdf and setPdf.
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            @Override
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                DocumentsType target = (DocumentsType) object;
                return target.getPdf();
            }
            @Override
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    DocumentsType target = (DocumentsType) object;
                    target.setPdf( (net.drarimex.wls.wlsigner.core.signaturepolicy.xml.dss.Pdf) value);
                } catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            @Override
            @SuppressWarnings("unused")
            public java.lang.Object newInstance(java.lang.Object parent) {
                // Returns null, so no Pdf instance is supplied by this handler.
                return null;
            }
        };
        desc.setSchemaType("net.drarimex.wls.wlsigner.core.signaturepolicy.xml.dss.Pdf");
        desc.setHandler(handler);
        desc.setMultivalued(false);
        addFieldDescriptor(desc);
        // Second member of the sequence, after xml.
        addSequenceElement(desc);

        //-- validation code for: _pdf
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        { //-- local scope
        }
        desc.setValidator(fieldValidator);
        //-- _txt
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(net.drarimex.wls.wlsigner.core.signaturepolicy.xml.dss.Txt.class, "_txt", "txt", org.exolab.castor.xml.NodeType.Element);
        // Forwards to getTxt and setTxt. A non-Txt value makes setValue throw
        // IllegalStateException.
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            @Override
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                DocumentsType target = (DocumentsType) object;
                return target.getTxt();
            }
            @Override
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    DocumentsType target = (DocumentsType) object;
                    target.setTxt( (net.drarimex.wls.wlsigner.core.signaturepolicy.xml.dss.Txt) value);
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
        desc.setSchemaType("net.drarimex.wls.wlsigner.core.signaturepolicy.xml.dss.Txt");
        desc.setHandler(handler);
        desc.setMultivalued(false);
        addFieldDescriptor(desc);
        // Third member of the sequence, after xml and pdf.
        addSequenceElement(desc);

        //-- validation code for: _txt
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        { //-- local scope
        }
        desc.setValidator(fieldValidator);
        //-- _bmp
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(net.drarimex.wls.wlsigner.core.signaturepolicy.xml.dss.Bmp.class, "_bmp", "bmp", org.exolab.castor.xml.NodeType.Element);
        // Forwards to getBmp and setBmp in the same way as the other three children.
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            @Override
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                DocumentsType target = (DocumentsType) object;
                return target.getBmp();
            }
            @Override
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    DocumentsType target = (DocumentsType) object;
                    target.setBmp( (net.drarimex.wls.wlsigner.core.signaturepolicy.xml.dss.Bmp) value);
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
        desc.setSchemaType("net.drarimex.wls.wlsigner.core.signaturepolicy.xml.dss.Bmp");
        desc.setHandler(handler);
        desc.setMultivalued(false);
        addFieldDescriptor(desc);
        // Fourth and last member of the sequence.
        addSequenceElement(desc);

        //-- validation code for: _bmp
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        { //-- local scope
        }
        // This is the last use of the shared locals, and the constructor adds no attribute
        // descriptors for documentsType.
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
        // Always null, because _identity is never assigned in this class.
        return _identity;
    }

    @Override()
    public java.lang.Class getJavaClass()
    {
        return net.drarimex.wls.wlsigner.core.signaturepolicy.xml.dss.DocumentsType.class;
    }

    @Override()
    public java.lang.String getNameSpacePrefix()
    {
        return _nsPrefix;
    }

    @Override()
    public java.lang.String getNameSpaceURI()
    {
        // Null, because the constructor sets no namespace for documentsType.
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
        // False: documentsType is a named type and is not described as a global element.
        return _elementDefinition;
    }

}
