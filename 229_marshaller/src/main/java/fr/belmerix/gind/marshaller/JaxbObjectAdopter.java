package fr.belmerix.gind.marshaller;

import fr.belmerix.gind.commons.utils.lang.UncheckedException;
import fr.belmerix.gind.commons.utils.source.SourceHelper;
import fr.belmerix.gind.commons.utils.uri.URIHelper;
import fr.belmerix.gind.commons.utils.xml.DOMUtil;
import fr.belmerix.gind.marshaller.XMLJAXBContext;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URI;
import java.net.URISyntaxException;

import javax.xml.namespace.QName;
import javax.xml.transform.Source;
import javax.xml.transform.TransformerException;
import javax.xml.transform.URIResolver;
import javax.xml.transform.sax.SAXSource;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.xml.sax.InputSource;

/**
 * Loads the documents a parent refers to by public or system id, unmarshals each one once per
 * resolved URI and records it in the manager, so later references to the same URI get the same
 * object back.
 */
public class JaxbObjectAdopter {

    private URIResolver resolver = null;
    private AbstractManager<?> manager = null;

    /**
     * Constructor.
     *
     * @param resolver      the resolver
     * @param manager       the manager
     */
    public JaxbObjectAdopter(URIResolver resolver, AbstractManager<?> manager) {
        this.resolver = resolver;
        this.manager = manager;
    }

    /**
     * Tests if a child has already been adopted.
     *
     * @param parentAdopter    the parent adopter
     * @param publicId         the public id of the child
     * @param systemId         the system id of the child
     * @return                 a boolean equals to true if the child is already adopted, false otherwise
     */
    public boolean isAlreadyAdopted(AbstractJaxbObject parentAdopter, String publicId, String systemId) {
        // Resolves the URI the same way as adoptChild, so the key looked up here matches the key
        // adoptChild stores. Keep both resolution paths in step, or lookups will miss children
        // that are already adopted.
        URI resolvedUri = null;
        try {
            if (publicId != null) {
                // A catalog hit on the public id wins and skips base URI resolution entirely.
                resolvedUri = Catalog.getInstance().resolveUri(publicId);
            }
            if (resolvedUri == null) {
                //à défaut du systemId, utiliser le publicId
                if (systemId == null) {
                    // With no system id, the public id is used as the reference to resolve against
                    // the parent's base URI.
                    systemId = publicId;
                }

                URI baseURI = parentAdopter.getBaseURI();
                //resolution de l'URI
                URI newUri = URIHelper.resolve(baseURI, systemId);
                if (newUri == null) {
                    // A relative base cannot anchor a reference, so the system id is tried alone.
                    // This only works when it is itself absolute, and URI.create throws
                    // IllegalArgumentException on bad syntax.
                    if (baseURI != null && !baseURI.isAbsolute()) {
                        // si la baseUri n'est pas absolue, utiliser le systemUri
                        baseURI = null;
                        newUri = URI.create(systemId);
                    } else {
                        throw new UncheckedException(String.format("Problem to resolve Uri. Cannot adopt child with publicId='%s' "
                                + "systemId='%s' baseURI='%s'", publicId, systemId, baseURI));
                    }
                }
                //si précence d'un catalog, utiliser l'uri resolvé
                resolvedUri = Catalog.getInstance().resolveUri(newUri);
                // With no catalog mapping for the computed URI, the computed URI itself is the
                // key.
                if (resolvedUri == null) {
                    resolvedUri = newUri;
                }

                assert resolvedUri != null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            throw new UncheckedException(e.getMessage());
        }
        // True only if the manager holds a child under exactly this resolved URI.
        if (this.manager.getChild(resolvedUri) != null) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Adopts child.
     *
     * @param parentAdopter            the parent adopter
     * @param publicId                 the public id of the child
    * @param systemId                  the system id of the child
     * @param resultInterfaceClass     the result interface class of the child
     * @return                         the abstract jaxb object adopted child
     */
    public AbstractJaxbObject adoptChild(final AbstractJaxbObject parentAdopter, String publicId, String systemId,
            Class<? extends AbstractJaxbObject> resultInterfaceClass) {
        // Precedence: a catalog mapping of the public id, then the system id (or the public id)
        // resolved against the parent's base URI, then a catalog mapping of that result.
        assert parentAdopter != null;

        Source s = null;
        URI resolvedUri = null;

        try {
            if (publicId != null) {
                resolvedUri = Catalog.getInstance().resolveUri(publicId);
                if (resolvedUri != null) {
                    // A catalog hit by public id opens the stream directly and bypasses the
                    // URIResolver.
                    s = new SAXSource(new InputSource(resolvedUri.toURL().openStream()));
                }
            }
            if (resolvedUri == null) {
                if (systemId == null) {
                    systemId = publicId;
                }

                URI baseURI = parentAdopter.getBaseURI();
                URI newUri = URIHelper.resolve(baseURI, systemId);
                if (newUri == null) {
                    if (baseURI != null && !baseURI.isAbsolute()) {
                        //If baseURI isn't absolute, we can try with systemId (which can be absolute !)
                        baseURI = null;
                        // Nulling baseURI here also means the resolver below receives no base.
                        newUri = URI.create(systemId);
                    } else {
                        throw new UncheckedException(String.format("Problem to resolve Uri. Cannot adopt child with publicId='%s' "
                                + "systemId='%s' baseURI='%s'", publicId, systemId, baseURI));
                    }
                }
                resolvedUri = Catalog.getInstance().resolveUri(newUri);
                if (resolvedUri == null) {
                    resolvedUri = newUri;
                }
                assert resolvedUri != null;

                String base = null;
                if (baseURI != null) {
                    base = baseURI.toString();
                }
                // Resolve the URI through the resolver:
                s = this.resolver.resolve(resolvedUri.toString(), base);
                // A resolver returning null is treated as a failure to adopt rather than an empty
                // child.
                if (s == null) {
                    throw new UncheckedException(String.format("Cannot adopt child with publicId='%s' systemId='%s' baseURI='%s' => resolvedUri='%s' ",
                            publicId, systemId, base, resolvedUri.toString()));
                }
            }
        } catch (MalformedURLException e) {
            throw new UncheckedException(e.getMessage());
        } catch (URISyntaxException e) {
            throw new UncheckedException(e.getMessage());
        } catch (IOException e) {
            throw new UncheckedException(e.getMessage());
        } catch (TransformerException e) {
            throw new UncheckedException(e.getMessage());
        }

        AbstractJaxbObject newXon = null;
        InputSource is = null;
        if (s != null) {
            is = SourceHelper.sourceToInputSource(s, publicId, resolvedUri.toString());
            // The resolved URI is handed on and becomes the key under which the child is stored.
            newXon = adoptChild(parentAdopter, is, resolvedUri, resultInterfaceClass);
            return newXon;
        }
        throw new UncheckedException(String.format("Cannot adopt child with publicId='%s' systemId='%s' baseURI='%s'",
                publicId, systemId, parentAdopter.getBaseURI()));
    }

    /**
     * Adopts child.
     *
     * @param adoptiveParent           the adoptive parent
     * @param s                        the input source of the child
     * @param sourceUri                the URI of the child
     * @param resultInterfaceClass     the result interface class of the child
     * @return                         the abstract jaxb object adopted child
     */
    private synchronized AbstractJaxbObject adoptChild(AbstractJaxbObject adoptiveParent, InputSource s, 
		URI sourceUri, Class<? extends AbstractJaxbObject> resultInterfaceClass) {
        // Synchronized so the look-up-then-store sequence runs under this adopter's lock; two
        // calls for the same URI through this adopter parse the document only once.
        assert (adoptiveParent != null);
        assert (sourceUri != null);

        //Check if the child to adopt by the adoptiveParent has already been adopted.
        if (manager.getChild(sourceUri) != null) {
            // An existing child is returned as is; its adoptive parent is not changed to the new
            // caller. The unused input source is closed.
            closeInputSource(s);
            return manager.getChild(sourceUri);
        } else {
            // The child cannot be adopted without a base URI nor an input source.
            URI baseURI = adoptiveParent.getBaseURI();
            if (baseURI == null && s == null) {
                throw new UncheckedException("Cannot adopt child because adoptive parent has no base URI and sourceUri is not absolute: "
                        + sourceUri);
            }
            AbstractJaxbObject childToAdopt;
            try {
                Document doc = DOMUtil.getInstance().parse(s);
                Element root = doc.getDocumentElement();
                //Perform unmarshalling
                Class<? extends AbstractJaxbObject> classFound = resultInterfaceClass;
                // The root element's qualified name can select a registered class that overrides
                // the requested one. The registered value must be an AbstractJaxbObject subclass,
                // because the raw cast does not check it.
                if(manager.getJaxbSpecificImportResolver()!=null){
                	 Class<? extends AbstractJaxbObject> specificInterfaceClass = (Class) 
                			 manager.getJaxbSpecificImportResolver().get(new javax.xml.namespace.QName(root.getNamespaceURI(), root.getLocalName()));
                	
                	 if(specificInterfaceClass !=null){
                		 classFound = specificInterfaceClass;
                	 }
                }
                
                childToAdopt = XMLJAXBContext.getInstance().unmarshallDocument(doc, classFound);
                } catch (Exception e) {
                    // Any parse or unmarshal failure aborts before anything is stored in the
                    // manager.
                    throw new UncheckedException(String.format("Cannot adopt child from URI '%s' (XmlObjectReadException).",
                            sourceUri.toString()), e);
            }

            assert childToAdopt != null;
            //Memorize this new adopted child
            manager.addAdoptedChildren(sourceUri, childToAdopt);
            childToAdopt.setAdoptiveParent(adoptiveParent);
            return childToAdopt;
        }
    }

    private static void closeInputSource(InputSource s) {
        if (s == null) {
            return;
        }
        try {
            if (s.getByteStream() != null) {
                s.getByteStream().close();
            }
            if (s.getCharacterStream() != null) {
                s.getCharacterStream().close();
            }
        } catch (IOException e) {
            // nothing more can be done with an unused stream
        }
    }

}
