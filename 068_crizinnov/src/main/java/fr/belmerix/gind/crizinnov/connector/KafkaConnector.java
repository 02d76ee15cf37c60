/*
 * Publishes JSON events to a Kafka topic and, from the same constructor, starts a background
 * consumer whose messages become CEA models for the connector resource. Both sides exist only when
 * the address is not "IGNORE"; otherwise push and close do nothing. close stops the consumer
 * thread before closing the producer.
 */
package fr.belmerix.gind.crizinnov.connector;

import fr.belmerix.gind.crizinnov.RioCrizLabConnectorResource;

import java.util.Properties;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.apache.kafka.clients.consumer.KafkaConsumer;
import org.apache.kafka.clients.producer.KafkaProducer;
import org.apache.kafka.clients.producer.ProducerRecord;
import org.json.JSONObject;

public class KafkaConnector {
	
	private KafkaProducer<String, String> producer = null;
	private KafkaConsumer<String, String> consumer = null;
	private KafkaConsumerRunner runner = null;
	
	public KafkaConnector(String ceaAddress, RioCrizLabConnectorResource connector){
		// The literal "IGNORE" turns Kafka off, leaving producer and runner null so the null
		// checks in push and close skip their work.
		if(!"IGNORE".equals(ceaAddress)){
			Properties producer_props = new Properties();
			producer_props.put("bootstrap.servers", ceaAddress);
			// acks=all waits for every in-sync replica to acknowledge, and retries=0 means a
			// failed send is not resent.
			producer_props.put("acks", "all");
			producer_props.put("retries", 0);
			producer_props.put("linger.ms", 1);
			producer_props.put("key.serializer", "org.apache.kafka.common.serialization.StringSerializer");
			producer_props.put("value.serializer", "org.apache.kafka.common.serialization.StringSerializer");
			producer = new KafkaProducer<String, String>(producer_props);
			
			Properties consumer_props = new Properties();
			consumer_props.setProperty("bootstrap.servers", ceaAddress);
			consumer_props.setProperty("group.id", "test");
			consumer_props.setProperty("enable.auto.commit", "false");
			consumer_props.setProperty("key.deserializer", "org.apache.kafka.common.serialization.StringDeserializer");
			consumer_props.setProperty("value.deserializer", "org.apache.kafka.common.serialization.StringDeserializer");
			KafkaConsumer<String, String> consumer = new KafkaConsumer<String, String>(consumer_props);
			runner = new KafkaConsumerRunner(consumer, connector);
					
			// The polling loop runs on the single pool thread; shutdown only stops the pool taking
			// new tasks, so the loop keeps running until runner.shutdown is called.
			ExecutorService service = Executors.newSingleThreadExecutor();
			service.execute(runner);
			service.shutdown();
		}
	}
	
	public void push(JSONObject event){
		if(producer!=null){
			// Every event goes to "wscap-topic" under the same fixed key, so the default
			// partitioner places them all in one partition, which keeps their order.
			producer.send(new ProducerRecord<String, String>("wscap-topic", "wscap_key", event.toString()));
		}
	}

	/**
	 * Stops the consumer thread and closes the producer.
	 */
	public void close() {
		if (runner != null) {
			runner.shutdown();
		}
		if (producer != null) {
			producer.close();
		}
	}

}
