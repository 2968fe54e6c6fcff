/**
 * Puts the JAXB-mapped elements in this package in the EmailRequest namespace, with elements
 * qualified by default.
 */
@XmlSchema(namespace = "http://www.lormemex.gov/mdot/enterprise/EmailRequest", elementFormDefault = XmlNsForm.QUALIFIED)
package gov.lormemex.mdot.email;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
