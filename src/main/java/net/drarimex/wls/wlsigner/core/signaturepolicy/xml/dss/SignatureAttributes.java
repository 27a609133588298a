/*
 * Binds an XML element to a SignatureAttributes object holding the list of SignatureAttribute
 * entries, at most five, kept by SignatureAttributesType. Castor's Marshaller writes it to a
 * Writer or a SAX ContentHandler, the static unmarshal rebuilds one from a Reader, and validate or
 * isValid check it with a fresh Castor Validator.
 */
package net.drarimex.wls.wlsigner.core.signaturepolicy.xml.dss;

@SuppressWarnings("serial")
public class SignatureAttributes extends SignatureAttributesType 
implements java.io.Serializable
{

    public SignatureAttributes()
    {
        super();
    }

    /**
     * Only a ValidationException becomes false; other exceptions from validate propagate.
     */
    public boolean isValid()
    {
        try {
            validate();
        } catch (org.exolab.castor.xml.ValidationException vex) {
            return false;
        }
        return true;
    }

    public void marshal(final java.io.Writer out) throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException
    {
        org.exolab.castor.xml.Marshaller.marshal(this, out);
    }

    public void marshal(final org.xml.sax.ContentHandler handler) throws java.io.IOException, org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException
    {
        org.exolab.castor.xml.Marshaller.marshal(this, handler);
    }

    /**
     * Castor builds a SignatureAttributes from the reader's XML, and the Object it returns is cast
     * back to this type.
     */
    public static net.drarimex.wls.wlsigner.core.signaturepolicy.xml.dss.SignatureAttributes unmarshal(final java.io.Reader reader) throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException
    {
        return (net.drarimex.wls.wlsigner.core.signaturepolicy.xml.dss.SignatureAttributes) org.exolab.castor.xml.Unmarshaller.unmarshal(net.drarimex.wls.wlsigner.core.signaturepolicy.xml.dss.SignatureAttributes.class, reader);
    }

    public void validate() throws org.exolab.castor.xml.ValidationException
    {
        org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
        validator.validate(this);
    }

}
