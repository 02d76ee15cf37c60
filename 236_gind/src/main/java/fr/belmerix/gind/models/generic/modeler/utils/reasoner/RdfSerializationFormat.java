package fr.belmerix.gind.models.generic.modeler.utils.reasoner;

import org.apache.jena.riot.Lang;

/**
 * Formats RDF supportes pour les conversions GIND vers RDF/OWL.
 *
 * Chaque format embarque:
 * - le parametre RIOT/Jena utilise pour lire/ecrire
 * - l'extension de fichier a utiliser
 */
public enum RdfSerializationFormat {
    /** Serialisation OWL en RDF/XML. */
    OWL_XML(Lang.RDFXML, "owl"),
    /** Serialisation Turtle. */
    TURTLE(Lang.TTL, "ttl"),
    /** Serialisation JSON-LD. */
    JSON_LD(Lang.JSONLD, "jsonld");

    /**
     * The Jena language and the file extension for one syntax live in the same constant. The
     * extension is stored without a dot, for example "ttl".
     */
    private final Lang jenaLang;
    private final String extension;

    /**
     * Cree un format de serialisation RDF.
     *
     * @param jenaLang langage Jena utilise pour la lecture/ecriture
     * @param extension extension de fichier (sans point)
     */
    RdfSerializationFormat(Lang jenaLang, String extension) {
        this.jenaLang = jenaLang;
        this.extension = extension;
    }

    /**
     * @return le langage Jena associe au format
     */
    public Lang getJenaLang() {
        return jenaLang;
    }

    /**
     * @return l'extension de fichier associee au format
     */
    public String getExtension() {
        return extension;
    }
}
