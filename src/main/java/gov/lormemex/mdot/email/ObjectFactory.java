package gov.lormemex.mdot.email;

import javax.xml.bind.annotation.XmlRegistry;

/**
 * The JAXB registry of this package's message types, named by EmailService.
 */
@XmlRegistry
public class ObjectFactory {
}
