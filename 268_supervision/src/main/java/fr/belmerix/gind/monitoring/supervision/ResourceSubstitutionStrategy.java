/*
 * Proposes replacements for resources assigned to tasks that have neither started nor ended,
 * picking field resources that are closer to the mean position of the treated problems or carry a
 * lower strain value. compute walks the active tasks of a ProcessGraph and filters every field
 * node through canReplace. It then asks gain for the larger of the distance and strain
 * improvements and keeps pairs whose gain reaches minGain. Each kept pair yields one IMPROVABLE
 * contribution, and the category score is the highest gain divided by minGain. The problem
 * centroid is computed once by place and passed to every gain call.
 */
package fr.belmerix.gind.monitoring.supervision;

import fr.belmerix.gind.modeler.genericmodel.GJaxbNode;

import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import javax.xml.namespace.QName;

import org.json.JSONObject;

/**
 * <p>
 * On teste, pour chaque ressource affectée à une tâche non démarrée, les ressources du champ plus proches
 * des problèmes traités, ou moins saturées, susceptibles de la remplacer.
 * </p>
 */
public class ResourceSubstitutionStrategy extends AbstractSupervisionStrategy {
    public static final String NAME = "Resource substitution what-if";

    /**
     * Property read from resource nodes both by strain and by the presence check in gain, so a
     * candidate lacking it is never compared by strain.
     */
    private static final String STRAIN = "Resource:strain";

    @Override
    public String getName() {
        return NAME;
    }

    @Override
    public String getDescription() {
        return "Tries the free resources of the field in place of the resources assigned to the " +
                "tasks not started yet: nearer to the problems or less strained.";
    }

    @Override
    public List<SupervisionCategory> getCategories() {
        return List.of(SupervisionCategory.IMPROVABLE);
    }

    @Override
    public String getExtensionName() {
        return "resourceSubstitutionStrategy";
    }

    @Override
    public boolean isEnabledByDefault() {
        return false;
    }

    @Override
    public JSONObject getDefaultConfiguration(GJaxbNode project) {
        JSONObject conf = new JSONObject();
        conf.put("byDistance", true);
        conf.put("byStrain", true);
        // minGain is a percentage threshold; compute raises it to at least 1 before using it as a
        // divisor.
        conf.put("minGain", 30);
        conf.put("onlyNewcomers", true);
        conf.put("onlyAvailable", true);
        return conf;
    }

    @Override
    public SupervisionResult compute(SupervisionContext ctx, JSONObject conf) throws Exception {
        SupervisionResult result = new SupervisionResult();
        ProcessGraph graph = new ProcessGraph(ctx);
        // The floor of 1 keeps the score gain / minGain finite; a configured zero or negative
        // value turns the threshold into 1 %.
        double minGain = Math.max(1, conf.optDouble("minGain", 30));
        // Null when no treated problem has a center, in which case gain skips the distance
        // comparison for every pair.
        double[] place = place(ctx);

        double best = 0;
        // Holds "assignedId|candidateId" keys so a pair met again through another task is reported
        // once, with the name of the first task that met it.
        Set<String> proposed = new HashSet<>();
        for (String t : graph.active()) {
            GJaxbNode runtime = graph.runtime(t);
            // La ressource d'une tâche déjà démarrée ou terminée n'est pas remplacée.
            if (SupervisionHelper.isStarted(runtime) || SupervisionHelper.isOver(runtime)) continue;
            String taskName = SupervisionHelper.name(graph.getTasks().get(t));

            for (String assignedId : graph.assignedTo(t)) {
                GJaxbNode assigned = ctx.getField().get(assignedId);
                if (assigned == null) continue;
                for (GJaxbNode candidate : ctx.getField().values()) {
                    if (!canReplace(ctx, assigned, candidate, conf)) continue;
                    double[] gain = gain(assigned, candidate, place, conf);
                    if (gain == null || gain[0] < minGain) continue;
                    String key = assignedId + "|" + candidate.getId();
                    if (!proposed.add(key)) continue;
                    // Only pairs reaching minGain get here, so every score is at least 1; for
                    // example a 45 % gain with minGain 30 scores 1.5.
                    double score = gain[0] / minGain;
                    best = Math.max(best, score);
                    String a = SupervisionHelper.name(assigned);
                    String c = SupervisionHelper.name(candidate);
                    // gain[1] chooses the label and message, 0 for distance and 1 for strain; the
                    // value is rounded to one decimal, so 37.46 becomes 37.5.
                    result.getContributions().add(new SupervisionContribution(
                            SupervisionCategory.IMPROVABLE, SupervisionContribution.World.FIELD, "SUBSTITUTE", candidate.getId(), c,
                            SupervisionHelper.localPart(candidate), gain[1] == 0 ? "distance" : "strain", Math.round(gain[0] * 10) / 10.0,
                            score, String.format(Locale.ROOT, "%s could replace %s on \"%s\": %s", c, a, taskName,
                                    gain[1] == 0 ? String.format(Locale.ROOT, "%.0f %% nearer to the problems (%s against %s)", gain[0], meters(gain[2]), meters(gain[3]))
                                            : String.format(Locale.ROOT, "%.0f %% less strained (%s %% against %s %%)", gain[0], percent(gain[2]), percent(gain[3])))));
                }
            }
        }
        // best stays 0 when no pair was proposed.
        result.setScore(SupervisionCategory.IMPROVABLE, best);
        return result;
    }

    private static boolean canReplace(SupervisionContext ctx, GJaxbNode assigned, GJaxbNode candidate, JSONObject conf) {
        // A node never replaces itself, and both nodes need a type for the lineage comparison
        // below.
        if (candidate.getId().equals(assigned.getId()) || candidate.getType() == null || assigned.getType() == null) return false;
        // substituable si même type ou spécialisation du type de la ressource affectée
        List<QName> lineage = ctx.lineage(candidate.getType());
        if (!candidate.getType().equals(assigned.getType()) && !lineage.contains(assigned.getType())) return false;
        // une ressource prise par une tâche en cours ou à venir ne peut pas servir de remplaçant
        if (ctx.getResourcesOfRemainingTasks().contains(candidate.getId())) return false;
        // le remplaçant doit jouer un des rôles de la ressource remplacée
        Set<String> roles = ctx.rolesOf(assigned.getId());
        // An assigned resource with no roles puts no role constraint on the candidate.
        if (!roles.isEmpty() && ctx.rolesOf(candidate.getId()).stream().noneMatch(roles::contains)) return false;

        String presence = SupervisionHelper.property(candidate, "presence");
        // A candidate without a presence property passes this check.
        if (conf.optBoolean("onlyAvailable", true) && presence != null && !"Available".equalsIgnoreCase(presence)) return false;
        // seules les ressources redevenues disponibles depuis la référence sont retenues
        if (conf.optBoolean("onlyNewcomers", true)) {
            GJaxbNode before = ctx.getBaseline().get(candidate.getId());
            // A candidate missing from the baseline is kept as a newcomer; otherwise it must be
            // available now and must have been recorded with a presence other than Available.
            if (before != null) {
                String was = SupervisionHelper.property(before, "presence");
                boolean nowAvailable = presence == null || "Available".equalsIgnoreCase(presence);
                if (!nowAvailable || was == null || "Available".equalsIgnoreCase(was)) return false;
            }
        }
        return true;
    }

    // {gain en %, 0 pour la distance ou 1 pour la saturation, valeur du remplaçant, valeur de la ressource affectée}
    private static double[] gain(GJaxbNode assigned, GJaxbNode candidate, double[] place, JSONObject conf) {
        double[] best = null;
        if (conf.optBoolean("byDistance", true) && place != null) {
            double[] a = SupervisionHelper.center(assigned);
            double[] c = SupervisionHelper.center(candidate);
            if (a != null && c != null) {
                double da = SupervisionHelper.distance(a, place);
                double dc = SupervisionHelper.distance(c, place);
                // The assigned resource must lie more than 10 from the place; for example da 2000
                // and dc 500 give a gain of 75 %.
                if (da > 10 && dc < da) {
                    best = new double[]{(da - dc) * 100 / da, 0, dc, da};
                }
            }
        }
        if (conf.optBoolean("byStrain", true)) {
            double sa = strain(assigned);
            double sc = strain(candidate);
            // An assigned resource without a strain value counts as 0, so it never gains by strain and
            // is never divided by; a candidate without a strain value is not compared by strain.
            if (sa > 0 && sc < sa && SupervisionHelper.number(SupervisionHelper.property(candidate, STRAIN)) != null) {
                double g = (sa - sc) * 100 / sa;
                // Strain replaces the distance gain only when strictly larger, so a tie keeps
                // distance; for example sa 80 and sc 20 give 75 %.
                if (best == null || g > best[0]) best = new double[]{g, 1, sc, sa};
            }
        }
        return best;
    }

    private static String percent(double value) {
        // Values below 10 keep one decimal, so 7.36 gives "7.4" while 42.6 gives "43".
        return String.format(Locale.ROOT, value < 10 ? "%.1f" : "%.0f", value);
    }

    private static double strain(GJaxbNode resource) {
        Double value = SupervisionHelper.number(SupervisionHelper.property(resource, STRAIN));
        // A resource whose strain property is absent, or is not turned into a number, counts as 0.
        return value != null ? value : 0;
    }

    private static double[] place(SupervisionContext ctx) {
        double lat = 0, lon = 0;
        int n = 0;
        for (String id : ctx.getTreatedProblems()) {
            double[] c = SupervisionHelper.center(ctx.getField().get(id));
            if (c != null) {
                lat += c[0];
                lon += c[1];
                n++;
            }
        }
        // Plain average of the latitudes and longitudes of the problem centers; problems without a
        // center are left out of both the sums and n.
        return n == 0 ? null : new double[]{lat / n, lon / n};
    }

    private static String meters(double m) {
        // For example 1530 gives "1.5 km", and 999.6 rounds to "1000 m" because the kilometre
        // branch only tests the unrounded value.
        return m >= 1000 ? String.format(Locale.ROOT, "%.1f km", m / 1000) : Math.round(m) + " m";
    }
}
