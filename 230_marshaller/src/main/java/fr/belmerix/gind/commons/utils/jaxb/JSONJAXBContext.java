/*
 * Holds one process-wide EclipseLink MOXy JAXB context set up for JSON, and uses it to turn JSON
 * text into bound objects and objects back into JSON. At construction the context is built from
 * the classes of the AbstractJaxbObjectFactory providers found through ServiceLoader.
 * addOtherObjectFactory can later widen that class list and rebuild the context. Each thread keeps
 * its own marshaller and unmarshaller, and before each conversion refreshIfStale discards them if
 * the context has been replaced. Callers reach everything through getInstance, and the conversion
 * methods synchronize on that single instance.
 */
package fr.belmerix.gind.commons.utils.jaxb;

import fr.belmerix.gind.commons.utils.json.JSONHelper;
import fr.belmerix.gind.marshaller.AbstractJaxbObjectFactory;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.ServiceLoader;

import jakarta.xml.bind.JAXBContext;
import jakarta.xml.bind.JAXBElement;
import jakarta.xml.bind.JAXBException;
import jakarta.xml.bind.Marshaller;
import jakarta.xml.bind.Unmarshaller;
import javax.xml.transform.stream.StreamSource;

import org.eclipse.persistence.jaxb.JAXBContextFactory;
import org.eclipse.persistence.jaxb.MarshallerProperties;
import org.eclipse.persistence.jaxb.UnmarshallerProperties;
import org.eclipse.persistence.oxm.MediaType;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class JSONJAXBContext {

    private static Logger LOG = LoggerFactory.getLogger(JSONJAXBContext.class.getName());

    /**
     * Replaced by a new context whenever addOtherObjectFactory runs, so readers must compare
     * references rather than assume it is fixed.
     */
    private JAXBContext jsonJaxbContext;

    /**
     * The classes the context is built from, filled from the providers in the constructor and
     * extended under the instance lock in addOtherObjectFactory.
     */
    protected List<Class<?>> currentObjectFactories = new ArrayList<Class<?>>();

    protected ServiceLoader<AbstractJaxbObjectFactory> objectFactoryLoader = ServiceLoader.load(AbstractJaxbObjectFactory.class);

    private static JSONJAXBContext INSTANCE = null;

    /**
     * The context this thread's marshaller and unmarshaller were built from.
     */
    private ThreadLocal<JAXBContext> boundContext = new ThreadLocal<JAXBContext>();

    /**
     * Per-thread because JAXB unmarshallers are not meant to be shared between threads. The first
     * get() on a thread builds one from the singleton's current context. Any failure surfaces as a
     * RuntimeException, which the unmarshall methods then wrap in SOAException.
     */
    private ThreadLocal<Unmarshaller> unmarshaller = new ThreadLocal<Unmarshaller>() {
        @Override
        protected Unmarshaller initialValue() {
            Unmarshaller unmarshaller = null;
            try {
                unmarshaller = getInstance().getJaxbContext().createUnmarshaller();
                unmarshaller.setProperty(UnmarshallerProperties.MEDIA_TYPE, MediaType.APPLICATION_JSON);
                return unmarshaller;
            } catch (Exception e) {
                e.printStackTrace();
                throw new RuntimeException(e);
            }
        }
    };

    /**
     * Same per-thread pattern as the unmarshaller, with the output encoding fixed to UTF-8 so
     * marshallAnyElement can decode the bytes as UTF-8.
     */
    private ThreadLocal<Marshaller> marshaller = new ThreadLocal<Marshaller>() {
        @Override
        protected Marshaller initialValue() {
            Marshaller marshaller = null;
            try {
                marshaller = getInstance().getJaxbContext().createMarshaller();
                marshaller.setProperty(MarshallerProperties.MEDIA_TYPE, MediaType.APPLICATION_JSON);
                marshaller.setProperty(Marshaller.JAXB_ENCODING, "UTF-8");
                return marshaller;
            } catch (Exception e) {
                e.printStackTrace();
                throw new RuntimeException(e);
            }
        }
    };

    private JSONJAXBContext() throws SOAException {
        try {
            Map<String, Object> properties = new HashMap<String, Object>();
            properties.put(UnmarshallerProperties.MEDIA_TYPE, MediaType.APPLICATION_JSON);
            properties.put(MarshallerProperties.MEDIA_TYPE, MediaType.APPLICATION_JSON);
            properties.put(Marshaller.JAXB_ENCODING, "UTF-8");
            jsonJaxbContext = JAXBContextFactory.createContext(currentObjectFactories.toArray(new Class[currentObjectFactories.size()]), properties);

            // Clearing keeps the list to exactly the providers discovered below; reload drops the
            // loader's cache so providers are looked up afresh.
            this.currentObjectFactories.clear();
            objectFactoryLoader.reload();
            Iterator<AbstractJaxbObjectFactory> objectFactoryIterator = objectFactoryLoader.iterator();
            while (objectFactoryIterator.hasNext()) {
                try {
                    AbstractJaxbObjectFactory command = objectFactoryIterator.next();
                    LOG.debug("Load Object factory: " + command.getClass());
                    this.currentObjectFactories.add(command.getClass());
                } catch (Throwable e) {
                    LOG.warn(e.getMessage());
                }
            }
            jsonJaxbContext = JAXBContextFactory.createContext(this.currentObjectFactories.toArray(new Class[currentObjectFactories.size()]), properties);
        } catch (JAXBException e) {
            throw new SOAException(e);
        }
    }

    /**
     * Lazy, synchronized creation; if the constructor throws, INSTANCE stays null and the next
     * call tries again.
     */
    public static synchronized JSONJAXBContext getInstance() throws SOAException {
        if (INSTANCE == null) {
            INSTANCE = new JSONJAXBContext();
        }
        return INSTANCE;
    }

    /**
     * Classes already registered are skipped, and a null array changes nothing. Otherwise the
     * context is rebuilt from the whole accumulated list; other threads rebuild their marshaller
     * and unmarshaller on their next use.
     */
    public synchronized void addOtherObjectFactory(Class<?>... list) throws SOAException {
        if (list != null) {
            for (Class clazz : list) {
                // Class equality is identity, so passing the same class twice, or one already
                // found by ServiceLoader, leaves the list unchanged.
                if (!this.currentObjectFactories.contains(clazz)) {
                    this.currentObjectFactories.add(clazz);
                }
            }
            try {
                Map<String, Object> properties = new HashMap<String, Object>();
                properties.put(UnmarshallerProperties.MEDIA_TYPE, MediaType.APPLICATION_JSON);
                properties.put(MarshallerProperties.MEDIA_TYPE, MediaType.APPLICATION_JSON);
                properties.put(Marshaller.JAXB_ENCODING, "UTF-8");
                // The context is rebuilt even when every class was already present.
                jsonJaxbContext = JAXBContextFactory.createContext(this.currentObjectFactories.toArray(new Class[currentObjectFactories.size()]), properties);
                // this thread's marshaller and unmarshaller are rebuilt on the new context
                marshaller.remove();
                unmarshaller.remove();
            } catch (JAXBException e) {
                throw new SOAException(e);
            }
        }
    }

    public JAXBContext getJaxbContext() {
        return jsonJaxbContext;
    }

    /**
     * On a thread's first call boundContext is null, so the thread-locals are cleared, which is
     * harmless, and bound to the current context. Callers hold the instance lock, so
     * jsonJaxbContext cannot change during the check.
     */
    private void refreshIfStale() {
        if (boundContext.get() != jsonJaxbContext) {
            marshaller.remove();
            unmarshaller.remove();
            boundContext.set(jsonJaxbContext);
        }
    }

    public synchronized <T> T unmarshall(String json) throws SOAException {
        T res = null;
        try {
            refreshIfStale();
            // With no declared type, the root element must identify the class. A JAXBElement
            // wrapper is unwrapped so callers always get the bound value.
            Object obj = unmarshaller.get().unmarshal(new ByteArrayInputStream(json.getBytes("UTF-8")));
            if (obj instanceof JAXBElement) {
                JAXBElement binding = (JAXBElement) obj;
                res = (T) binding.getValue();
            } else {
                res = (T) obj;
            }
        } catch (Exception e) {
            throw new SOAException(e);
        }
        return res;
    }

    public synchronized <T> T unmarshall(String json, Class<T> clazz) throws SOAException {
        T res = null;
        try {
            refreshIfStale();
            // Passing the target class lets JSON without a recognisable root be read. JAXB returns
            // a JAXBElement for this form, and the branch below unwraps it.
            Object obj = unmarshaller.get().unmarshal(new StreamSource(new ByteArrayInputStream(json.getBytes("UTF-8"))), clazz);
            if (obj instanceof JAXBElement) {
                JAXBElement binding = (JAXBElement) obj;
                res = (T) binding.getValue();
            } else {
                res = (T) obj;
            }
        } catch (Exception e) {
            throw new SOAException(e);
        }
        return res;
    }

    public synchronized <T> T unmarshallWithoutChangeEncoding(String json, Class<T> clazz) throws SOAException {
        T res = null;
        try {
            refreshIfStale();
            // Uses the JVM's default charset for the bytes instead of UTF-8; otherwise it behaves
            // the same as the two-argument unmarshall.
            Object obj = unmarshaller.get().unmarshal(new StreamSource(new ByteArrayInputStream(json.getBytes())), clazz);
            if (obj instanceof JAXBElement) {
                JAXBElement binding = (JAXBElement) obj;
                res = (T) binding.getValue();
            } else {
                res = (T) obj;
            }
        } catch (Exception e) {
            throw new SOAException(e);
        }
        return res;
    }

    /**
     * True when the text is a JSON array.
     */
    public static boolean isJSONArrayValid(String json) {
        return JSONHelper.isJSONArrayValid(json);
    }

    /**
     * Defaults to indented output.
     */
    public synchronized String marshallAnyElement(Object jaxbElmt) throws SOAException {
        return marshallAnyElement(jaxbElmt, true);
    }

    public synchronized String marshallAnyElement(Object jaxbElmt, boolean format) throws SOAException {
        String res = null;
        try {
            refreshIfStale();
            Marshaller marshall = marshaller.get();
            // Set on every call because the same marshaller is reused across calls on this thread,
            // so an earlier setting would otherwise carry over.
            marshall.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, format);
            ByteArrayOutputStream output = new ByteArrayOutputStream();
            marshall.marshal(jaxbElmt, output);
            res = output.toString("UTF-8");
            // The rewrite only runs when the output contains a quote followed by a colon. Each
            // single quote not preceded by a slash gets three characters inserted: for example, x'
            // becomes x//". Any four slashes followed by a quote then collapse back to a single
            // quote.
            if (res.contains("\":")) {
                String newRes = res.replaceAll("([^/])'", "$1//\"").replaceAll("////'", "'");
                // The rewritten text is kept only if JSONHelper still accepts it as JSON;
                // otherwise the marshalled output is returned untouched.
                if (JSONHelper.isJSONValid(newRes)) {
                    res = newRes;
                }
            }
        } catch (Exception ex) {
            throw new SOAException(ex);
        }
        return res;
    }
}
