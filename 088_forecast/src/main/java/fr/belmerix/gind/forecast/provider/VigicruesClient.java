package fr.belmerix.gind.forecast.provider;

import fr.belmerix.gind.event.interpretation.forecast.ForecastSnapshot;

import java.io.IOException;
import java.net.URI;
import java.net.URLEncoder;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Client du service de prévision de Vigicrues : prévisions par station, au pas
 * horaire.
 *
 * <p>Le client interroge le service JSON {@code previsions.json} avec
 * {@code ?CdStationHydro=…&GrdSerie=H} (série <strong>H</strong>oraire). La
 * réponse doit être du JSON ; sinon le client échoue en nommant l'adresse
 * interrogée.</p>
 *
 * <p>Forme de réponse lue :</p>
 * <pre>{@code
 *   {"Simul": { "CdStationHydro": "…", "DtProdSimul": <epoch ms>,
 *               "Prevs": [ {"DtPrev": <epoch ms>, "ResMinPrev": …,
 *                           "ResMoyPrev": …, "ResMaxPrev": …}, … ] } }
 * }</pre>
 * <p>Si {@code Simul}, {@code DtProdSimul} ou {@code Prevs} manque, une exception
 * signale que le format du service a changé.</p>
 */
public class VigicruesClient {

	public static final String PROVIDER = "Vigicrues";
	public static final String DEFAULT_FORECASTS_URL = "https://www.vigicrues.gouv.fr/services/previsions.json/";

	private final String forecastsUrl;
	private final HttpClient http;

	/** Prévision d'une heure : borne basse, centrale et haute (en mètres). */
	public record Prevision(Instant date, double low, double central, double high) {
	}

	/**
	 * Une production de Vigicrues : la station, la date de production
	 * ({@code DtProdSimul}) et les prévisions triées par date.
	 */
	public record Production(String stationCode, Instant producedAt, List<Prevision> previsions) {
	}

	public VigicruesClient() {
		this(DEFAULT_FORECASTS_URL);
	}

	/**
	 * The client of the service at the setting vigicrues-address, else at the public address.
	 */
	public VigicruesClient(Map<String, Object> context) {
		this(context.get("vigicrues-address") != null ? context.get("vigicrues-address").toString() : DEFAULT_FORECASTS_URL);
	}

	public VigicruesClient(String forecastsUrl) {
		this.forecastsUrl = forecastsUrl;
		this.http = HttpClient.newBuilder()
				.followRedirects(HttpClient.Redirect.NORMAL)
				.connectTimeout(Duration.ofSeconds(15))
				.build();
	}

	/**
	 * La dernière production connue de la station.
	 *
	 * @param stationCode le code de la station
	 * @throws IOException si le service ne répond pas 200, ou si la réponse n'est
	 *                     pas du JSON (signe que l'adresse du service a changé).
	 */
	public Production lastProduction(String stationCode) throws IOException, InterruptedException {
		// Only the station code is encoded. forecastsUrl is used as given, so it must accept a
		// query string appended directly.
		URI uri = URI.create(forecastsUrl + "?CdStationHydro="
				+ URLEncoder.encode(stationCode, StandardCharsets.UTF_8) + "&GrdSerie=H");
		HttpRequest request = HttpRequest.newBuilder(uri)
				.timeout(Duration.ofSeconds(30))
				.header("Accept", "application/json")
				.GET()
				.build();

		HttpResponse<String> response = http.send(request, HttpResponse.BodyHandlers.ofString());
		if (response.statusCode() != 200) {
			throw new IOException("Vigicrues answered " + response.statusCode() + " for " + uri);
		}
		String body = response.body();
		// Leading whitespace is allowed. A 200 answer that is not a JSON object fails here with
		// the queried address.
		if (body == null || !body.trim().startsWith("{")) {
			throw new IOException("Vigicrues did not answer JSON for " + uri
					+ ": the address of the service has changed");
		}
		return parse(body);
	}

	/**
	 * Lit une réponse du service. {@code Simul}, {@code DtProdSimul} ou
	 * {@code Prevs} absent ⇒ exception. Les prévisions dont un champ est nul sont
	 * ignorées.
	 */
	public static Production parse(String json) {
		JSONObject simul = new JSONObject(json).optJSONObject("Simul");
		if (simul == null || !simul.has("DtProdSimul") || simul.optJSONArray("Prevs") == null) {
			throw new IllegalArgumentException("Vigicrues answer without \"Simul\", "
					+ "\"DtProdSimul\" or \"Prevs\": the format of the service has changed");
		}
		JSONArray prevs = simul.getJSONArray("Prevs");
		List<Prevision> previsions = new ArrayList<>();
		for (int i = 0; i < prevs.length(); i++) {
			JSONObject p = prevs.getJSONObject(i);
			// An hour with any null or absent field is skipped, so one incomplete entry does not
			// reject the whole production.
			if (p.isNull("DtPrev") || p.isNull("ResMinPrev") || p.isNull("ResMoyPrev") || p.isNull("ResMaxPrev")) {
				continue;
			}
			previsions.add(new Prevision(Instant.ofEpochMilli(p.getLong("DtPrev")),
					p.getDouble("ResMinPrev"), p.getDouble("ResMoyPrev"), p.getDouble("ResMaxPrev")));
		}
		// The hours are sorted here instead of trusting the service order. List.sort is stable, so
		// duplicate dates keep their order in the answer.
		previsions.sort(Comparator.comparing(Prevision::date));
		return new Production(simul.optString("CdStationHydro", null),
				Instant.ofEpochMilli(simul.getLong("DtProdSimul")), previsions);
	}

	/**
	 * Construit le snapshot de prévision à partir d'une production.
	 *
	 * <p>Vigicrues fournit trois scénarios (min / moy / max) et non des quantiles :
	 * {@code curveQuantiles} associe à chaque courbe l'<em>enveloppe basse</em>
	 * (valeur < 0,3), le <em>central</em> (entre 0,3 et 0,7) ou l'<em>enveloppe
	 * haute</em> (> 0,7).</p>
	 *
	 * <p>Les valeurs, en mètres, sont converties dans l'unité demandée ; une unité
	 * qui n'est pas une hauteur d'eau est une exception.</p>
	 */
	public static ForecastSnapshot toSnapshot(Production production, String forecastId, String sensorId,
			String unit, Map<String, Double> curveQuantiles, ZoneId zone) {
		// The previsions may have been emptied by the null filter in parse. Rejecting that case
		// here means every curve gets at least one point.
		if (production.previsions().isEmpty()) {
			throw new IllegalArgumentException("Vigicrues forecast without any hour");
		}
		// The unit is checked before the snapshot is built, so an unsupported unit fails before
		// any point is added.
		double factor = factorFromMeters(unit);
		ForecastSnapshot snapshot = new ForecastSnapshot(forecastId, sensorId,
				LocalDateTime.ofInstant(production.producedAt(), zone), unit);
		// Every curve receives every hour. Two curves on the same side of a threshold get
		// identical values.
		for (Map.Entry<String, Double> curve : curveQuantiles.entrySet()) {
			for (Prevision p : production.previsions()) {
				// Quantiles strictly below 0.3 take the low bound, strictly above 0.7 the high
				// bound, and 0.3 to 0.7 inclusive the central value. For example, 0.1 gives low,
				// 0.5 and 0.7 give central, and 0.9 gives high.
				double value = curve.getValue() < 0.3 ? p.low()
						: curve.getValue() > 0.7 ? p.high() : p.central();
				// Values arrive in meters. For example, 2.35 m asked in centimeters is stored as
				// 235.
				snapshot.addPoint(curve.getKey(), LocalDateTime.ofInstant(p.date(), zone), value * factor);
			}
		}
		return snapshot;
	}

	/** Facteur de conversion depuis les mètres vers l'unité de niveau d'eau demandée. */
	static double factorFromMeters(String unit) {
		// A null or blank unit means meters, and matching ignores case.
		String u = unit == null ? "" : unit.trim().toLowerCase();
		switch (u) {
			case "", "meters", "meter", "metres", "metre", "m":
				return 1d;
			case "centimeters", "centimeter", "centimetres", "centimetre", "cm":
				return 100d;
			case "millimeters", "millimeter", "millimetres", "millimetre", "mm":
				return 1000d;
			default:
				throw new IllegalArgumentException("Unit \"" + unit
						+ "\" of the forecast not supported for a water level (meters, centimeters or millimeters)");
		}
	}
}
