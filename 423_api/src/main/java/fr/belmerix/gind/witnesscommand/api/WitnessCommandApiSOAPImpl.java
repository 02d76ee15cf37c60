/*
 * Runs an external simulation executable on a model received over SOAP and later reports the
 * outcome to a callback endpoint. Each request writes the model into its own run folder and starts
 * the process. It then waits until the previous run's watcher has released the shared lock object.
 * A single-thread executor polls the process, clears the lock when the process exits, and sends
 * the report or an error message, tagged with the run id. The id is returned at once, so callers
 * get the result only through the callback.
 */
package fr.belmerix.gind.witnesscommand.api;

import fr.belmerix.gind.commons.utils.io.FileUtil;
import fr.belmerix.gind.commons.utils.xml.DOMUtil;
import fr.belmerix.gind.commons.utils.xml.XMLPrettyPrinter;
import fr.belmerix.gind.witnesscommandapi.RunSimulationASyncFault;
import fr.belmerix.gind.witnesscommandapi.WitnessCommandApi;
import fr.belmerix.gind.witnesscommandapi.client.WitnessCommandApiCallBackClient;
import fr.belmerix.gind.witnesscommandapi.data.GJaxbPrintSimulationReport;
import fr.belmerix.gind.witnesscommandapi.data.GJaxbRunSimulationASync;
import fr.belmerix.gind.witnesscommandapi.data.GJaxbRunSimulationASyncResponse;
import fr.belmerix.gind.witnesscommandapi.data.GJaxbSimulationParameters;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.logging.Logger;

import jakarta.jws.WebService;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

@WebService(serviceName = "WitnessCommandApi", portName ="WitnessCommandApiSOAP", targetNamespace = "http://gind.belmerix.fr/WitnessCommandApi/", wsdlLocation = "wsdl/WitnessCommandApi.wsdl", endpointInterface = "fr.belmerix.gind.witnesscommandapi.WitnessCommandApi")
public class WitnessCommandApiSOAPImpl implements WitnessCommandApi {

    private static final Logger LOG = Logger.getLogger(WitnessCommandApiSOAPImpl.class.getName());

    /**
     * Read once from the context key "ouputDirectory"; the parent of every per-run folder.
     */
    private String ouputDirectory = null;

    /**
     * Read once at construction and passed to the executable as its last argument.
     */
    private String break_time_value = null;
    
    /**
     * Null while no run is being watched; otherwise the monitor that the next request waits on
     * until the current watcher notifies it and sets this back to null.
     */
    private Object lock = null;

    private Map<String, Object> context = null;

    /**
     * Working directory for the executable, used only if it exists as a directory.
     */
    public static String DIRECTORY_FILE_EXEC = "../conf";
	
    /**
     * Only these two values are copied here; fileExec is looked up in the context on every call.
     */
    public WitnessCommandApiSOAPImpl(Map<String, Object> context) {
	this.context = context;
	ouputDirectory = (String)this.context.get("ouputDirectory");
	break_time_value = (String)this.context.get("break_time_value");
    }

    @Override
    public synchronized GJaxbRunSimulationASyncResponse runSimulationASync(GJaxbRunSimulationASync parameters) throws RunSimulationASyncFault {
	LOG.info("Executing operation runSimulationASync");
	Element witnesModel = (Element) parameters.getAny();

	GJaxbSimulationParameters param_test = parameters.getParameters();

	param_test.getParameter();

	// Concatenates a random UUID with nanoTime, giving a per-run id used in folder and file names
	// and in the callback.
	String id = UUID.randomUUID().toString() + (System.nanoTime());
	System.out.println(parameters.getParameters());
	String simulationDuration = parameters.getParameters().getParameter().get(0).getValue();
	// Only the first parameter is used; for example "2" gives 2 * 60 * 24 = 2880. A non-integer or
	// an empty list throws, and the catch wraps it.
	int duration = Integer.parseInt(simulationDuration) * 60 * 24;
	System.out.println("duration = " + duration);
	System.out.println(parameters.getCallbackEndpointAddress());
	String callbackEnpointAddress = parameters.getCallbackEndpointAddress();
	System.out.println("callbackEnpointAddress = " + callbackEnpointAddress);
	Runtime rt = Runtime.getRuntime();
	// This runs before the try, so a null output directory throws here unwrapped.
	File SimuFolder = new File(ouputDirectory);
	if (!SimuFolder.exists())
	    SimuFolder.mkdirs();

	try {
	    System.out.println("witness model: \n" + XMLPrettyPrinter.print(witnesModel));
	    Process process = null;

	    File newFolder = new File(ouputDirectory, id);
	    // Permissions for all users are set only when the folder is newly created.
	    if (!newFolder.exists()) {
		newFolder.mkdirs();
		newFolder.setReadable(true, false);
		newFolder.setWritable(true, false);
		newFolder.setExecutable(true, false);
	    }

	    File wxmFile = new File(newFolder, "model" + id + ".wxm");
	    System.out.println("WXM FILE CREATED: " + wxmFile);
	    wxmFile.createNewFile();
	    wxmFile.setReadable(true, false);
	    wxmFile.setWritable(true, false);
	    wxmFile.setExecutable(true, false);
	    FileUtil.setContents(wxmFile, new String(XMLPrettyPrinter.print(witnesModel).getBytes("UTF-8")));
	    System.out.println("********** PATH: " + new File(".").getCanonicalFile().toString());
	    System.out.println("Wait file created: " + wxmFile);

	    String fileExec = (String) context.get("fileExec");
	    System.out.println("********** fileExec: " + fileExec);

	    File exec = new File(fileExec);
	    exec.setReadable(true, false);
	    exec.setWritable(true);
	    exec.setExecutable(true, false);
	    String command = fileExec + " " + newFolder.getCanonicalFile().toString() + " " + duration + " " + id + " " + break_time_value;
	    System.out.println("Command to call: \n\t" + command);
	    // Each value is a separate argument, so no shell splits them; the command string above is
	    // only logged.
	    ProcessBuilder pb = new ProcessBuilder(fileExec, newFolder.getCanonicalFile().toString(), String.valueOf(duration), id, break_time_value);
	    // A null directory makes the child inherit this JVM's working directory.
	    pb.directory(new File(DIRECTORY_FILE_EXEC).isDirectory() ? new File(DIRECTORY_FILE_EXEC) : null);
	    // The child's output and errors appear on this JVM's own console.
	    pb.redirectOutput(ProcessBuilder.Redirect.INHERIT).redirectError(ProcessBuilder.Redirect.INHERIT);
	    process = pb.start();

	    // wait until the previous simulation has ended before watching this one
	    Object previous = lock;
	    // The method is synchronized, so one request at a time reaches this point; the process is
	    // already running before this wait.
	    if (previous == null) {
		lock = new Object();
	    } else {
		synchronized (previous) {
		    while (lock == previous) {
			previous.wait();
		    }
		}
		lock = new Object();
	    }
	    // A new executor per request; shutdown below lets its thread end after the one task
	    // without waiting for it.
	    ExecutorService executor = Executors.newSingleThreadExecutor();
	    final Process myProcess = process; // local reference needed by the Runnable

	    // part of code who is called when the simulation is done or not
	    executor.execute(new Runnable() {
		public void run() {
		    // Polls every 300 ms; an interrupt is printed and polling continues.
		    while (myProcess.isAlive()) {
			try {
			    Thread.sleep(300);
			} catch (InterruptedException e) {
			    e.printStackTrace();
			}
		    }
		    System.out.println("Simulation ended: " + myProcess.exitValue());
		    // Notifying and clearing the field ends the next request's wait loop, which compares
		    // the field to the object it saw.
		    synchronized (lock) {
			lock.notify();
			lock = null;
		    }

					int result = myProcess.exitValue();
			  System.out.println("+++++++++++++++ result: " + result);
			  // Exit code 0 means the run succeeded: report<id>.rpt from the run folder is wrapped
			  // in CDATA inside an ns1:report element, parsed to DOM and sent with the run id.
			  if (result == 0) {
				try {
					File rptFile = new File(newFolder, "report" + id + ".rpt");
					String rptBuffer = FileUtil.getContents(rptFile);
					 String xmlbuffer = "" + "<ns1:report xmlns:ns1= \"http://www.emac.weltavo.fr/VSMReportModel\"   >" + "\r\n"
					 + "        <ns1:rpt>" + "\r\n"
					 + "                  <![CDATA[" + rptBuffer + "]]>" + "\r\n"
							 + "        </ns1:rpt>" + "\r\n" + "</ns1:report> ";
					Document doc = DOMUtil.getInstance().getDocumentBuilderFactory().newDocumentBuilder().parse(new ByteArrayInputStream(xmlbuffer.getBytes("UTF-8")));
					WitnessCommandApiCallBackClient client = new WitnessCommandApiCallBackClient(callbackEnpointAddress);
					GJaxbPrintSimulationReport request = new GJaxbPrintSimulationReport();
					request.setIdSimulation(id);
					request.setAny(doc.getDocumentElement());
					client.printSimulationReport(request);

				} catch (Exception e) {
					// Read, parse and callback failures are only printed; the caller is never
					// told.
					e.printStackTrace();
				}

			  } else {
				  try {
					  String errorMsg = "";
						// 1 RunWitnessSimu.exe simulation_file_folder duration_of_the_simulation id_of_the_simulation break_time_value
					 if (result == 1) {
						 errorMsg="1 : [ERROR] Usage : RunWitnessSimu.exe  simulation_file_folder  duration_of_the_simulation  id_of_the_simulation break_time_value ";
					 } else if (result == 2) {
						 errorMsg="2 : [ERROR] Argument 4 must be an integer between 100 and 2000 " ;
					 }  else if (result == 3) {
						 errorMsg="3 : [ERROR] Could not open the simulation model, please check out your simulation_file_folder (arg 1) and id (arg 3) arguments " ;
					 }  else if (result == 4) {
						 errorMsg="4 : [ERROR] Could not get Witness process, please be sure Witness is not opened and runing before using RunWitnessSimu.exe " ;
					 }  else if (result == 5) {
						 errorMsg="5 : [ERROR] An error occured during the simulation. Please check out your witness model " ;
					 } 
					  String xmlbuffer = "" + "<ns1:report xmlns:ns1= \"http://www.emac.weltavo.fr/VSMReportModel\"   >" + "\r\n"
								 + "        <ns1:rpt>" + "\r\n"
								 + "                  <![CDATA[" + errorMsg + "]]>" + "\r\n"
										 + "        </ns1:rpt>" + "\r\n" + "</ns1:report> ";

			  
			  	Document doc = DOMUtil.getInstance().getDocumentBuilderFactory().newDocumentBuilder().parse(new ByteArrayInputStream(xmlbuffer.getBytes()));
				WitnessCommandApiCallBackClient client = new WitnessCommandApiCallBackClient(callbackEnpointAddress);
				GJaxbPrintSimulationReport request = new GJaxbPrintSimulationReport();
				request.setIdSimulation(id);
				request.setAny(doc.getDocumentElement());
				client.printSimulationReport(request);
			  }  catch (Exception e) {
				 e.printStackTrace();
			  }
			  }
		}
	    });
	    executor.shutdown();

	    // Returns while the simulation may still be running; the id lets the caller match the
	    // later callback.
	    GJaxbRunSimulationASyncResponse _return = new GJaxbRunSimulationASyncResponse();
	    _return.setIdSimulation(id);

	    return _return;
	} catch (Exception ex) {
	    ex.printStackTrace();
	    throw new RuntimeException(ex);
	}
    }
}
