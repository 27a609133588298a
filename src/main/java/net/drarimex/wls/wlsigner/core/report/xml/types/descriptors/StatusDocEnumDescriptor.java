/*
 * Gives the Castor XML framework what it needs to bind StatusDocEnum: the Java class, the XML name
 * StatusDocEnum and this descriptor as validator. No namespace prefix, namespace URI or identity
 * field is ever set, so those getters return null.
 */
package net.drarimex.wls.wlsigner.core.report.xml.types.descriptors;

import org.exolab.castor.mapping.AccessMode;
import org.exolab.castor.mapping.FieldDescriptor;
import org.exolab.castor.xml.TypeValidator;
import org.exolab.castor.xml.XMLFieldDescriptor;
import org.exolab.castor.xml.util.XMLClassDescriptorImpl;

public class StatusDocEnumDescriptor extends XMLClassDescriptorImpl {

    private boolean _elementDefinition;
    private String _nsPrefix;
    private String _nsURI;
    private String _xmlName = "StatusDocEnum";
    private XMLFieldDescriptor _identity;

    public StatusDocEnumDescriptor() {
        super();
        // False means the XML name describes a type, not an element of its own.
        _elementDefinition = false;
    }

    public AccessMode getAccessMode() {
        return null;
    }

    public FieldDescriptor getIdentity() {
        return _identity;
    }

    public Class getJavaClass() {
        return net.drarimex.wls.wlsigner.core.report.xml.types.StatusDocEnum.class;
    }

    public String getNameSpacePrefix() {
        return _nsPrefix;
    }

    public String getNameSpaceURI() {
        return _nsURI;
    }

    /**
     * The descriptor serves as its own validator, as XMLClassDescriptorImpl implements
     * TypeValidator.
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

}
