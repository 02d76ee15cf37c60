package fr.belmerix.gind.workflow.engine.prk.behaviours;

import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

public class Duration {
  private int nbMonths;
  private int nbWeeks;
  private float nbDays;
  private float durationInDays;

  /**
   * Enumération des unités de temps utilisées Valeurs possibles : - MONTH : Mois - WEEK : Semaine - DAY : Jour
   */
  public enum TimeUnit {
    MONTH, WEEK, DAY;

    /**
     * Constructeur à partir d'une chaine de caractère
     * 
     * @param value
     *          chaine de caractères décrivant l'unité de temps
     * @return Le TimeUnit correspondant\n Par défaut : DAY
     */
    public static TimeUnit fromString(String value) {
      TimeUnit resultat = TimeUnit.DAY;

      try {
        resultat = TimeUnit.valueOf(value);
      } catch (IllegalArgumentException e) {
        // Unité inconnue : on garde DAY
      }
      return resultat;
    }
  }

  public static float[] partValues = { 0, (float) 0.5 };

  // Projet
  private TimeUnit projectTimeUnit = null; // Unité de temps des projets
  private float projectDaysInMonth = 0; // Nombre de jours ouvrés par mois
  private float projectDaysInWeek = 0; // Nombre de jours ouvrés par semaine

  /**
   * Constructeur
   * 
   * @param months
   *          Nombre de mois
   * @param weeks
   *          Nombre de semaines
   * @param days
   *          Nombre de jours
   * @param projectTimeUnit
   *          Unité de temps du projet
   * @param projectDaysInMonth
   *          Nombre de jours ouvrés dans un mois
   * @param projectDaysInWeek
   *          Nombre de jours ouvrés dans une semaine
   */
  public Duration(int months, int weeks, float days, TimeUnit projectTimeUnit, float projectDaysInMonth, float projectDaysInWeek) {
    this.nbMonths = months;
    this.nbWeeks = weeks;
    this.nbDays = days;
    this.projectTimeUnit = projectTimeUnit;
    this.projectDaysInMonth = projectDaysInMonth;
    this.projectDaysInWeek = projectDaysInWeek;
    this.durationInDays = this.nbDays + this.getProjectDaysInMonth() * this.nbMonths + this.getProjectDaysInWeek() * this.nbWeeks;
  }

  /**
   * Constructeur par copie
   * 
   * @param d
   */
  public Duration(Duration d) {
    this(d.nbMonths, d.nbWeeks, d.nbDays, d.getProjectTimeUnit(), d.getProjectDaysInMonth(), d.getProjectDaysInWeek());
  }

  /**
   * Compare cette durée à une autre
   * 
   * @param d
   *          Durée à comparer
   * @return vrai si même durée
   */
  public boolean equals(Duration d) {
    return this.getDurationInDays() == d.getDurationInDays();
  }

  /**
   * 
   * @return chaine de caractères décrivant la durée (ex: 1/2/3.0)
   */
  public String getString() {
    String s = "";
    s += this.nbMonths + "/" + this.nbWeeks + "/" + this.nbDays;
    return s;
  }

  /**
   * 
   * @return le nombre de mois
   */
  public int getNbMonths() {
    return nbMonths;
  }

  /**
   * 
   * @return le nombre de semaines
   */
  public int getNbWeeks() {
    return nbWeeks;
  }

  /**
   * 
   * @return le nombre de jour(s), éventuellement décimal
   */
  public float getNbDays() {
    return nbDays;
  }

  /**
   * 
   * @return La durée totale exprimée en jours
   */
  public float getDurationInDays() {
    return durationInDays;
  }

  /**
   * 
   * @return Le nombre de jours ouvrés pour une semaine
   */
  public int getProjectDaysInWeek() {
    return (int) this.projectDaysInWeek;
  }

  /**
   * 
   * @return Le nombre de jours ouvrés pour un mois
   */
  public int getProjectDaysInMonth() {
    return (int) this.projectDaysInMonth;
  }

  /**
   * 
   * @return L'unité de temps du projet
   */
  public TimeUnit getProjectTimeUnit() {
    return projectTimeUnit;
  }

  /**
   * Compare cette durée à une autre
   * 
   * @param d
   *          Durée à comparer
   * @return vrai si supérieure
   */
  public boolean greaterThan(Duration d) {
    boolean b = false;

    if (this.durationInDays > d.getDurationInDays()) {
      b = true;
    }
    return b;
  }

  /**
   * Construction d'une durée à partir d'une chaine de caractères.
   * 
   * @param d
   *          Chaine de caractères
   * @param projectTimeUnit
   *          Unité de temps du projet
   * @param projectDaysInMonth
   *          Nombre de jours ouvrés dans un mois
   * @param projectDaysInWeek
   *          Nombre de jours ouvrés dans une semaine
   * @return La Durée correspondante Null si problème de format...
   */
  public static Duration fromString(String d, TimeUnit projectTimeUnit, int projectDaysInMonth, int projectDaysInWeek) {
    Duration duree = null;
    String sep = "/";
    List<String> list = new ArrayList<String>();

    if (d.contains(sep)) {
      StringTokenizer st = new StringTokenizer(d, sep);
      while (st.hasMoreTokens()) {
        String tok = st.nextToken();
        if (!tok.isEmpty()) {
          list.add(tok);
        }
      }
    }
    if (list.size() == 3) {
      // Construction complète
      duree = null;
      try {
        duree = new Duration(Integer.parseInt(list.get(0)), Integer.parseInt(list.get(1)), Float.parseFloat(list.get(2)), projectTimeUnit, projectDaysInMonth, projectDaysInWeek);
      } catch (NumberFormatException e) {
        duree = null;
      }
      if (duree != null) {
        if (duree.nbMonths < 0 || duree.nbWeeks < 0 || duree.nbDays < 0) {
          duree = null;
        }
      }
    } else if (!d.contains(sep)) {
      // Pas de séparateur, on utilise uniquement des jours...
      try {
        duree = new Duration(0, 0, Float.parseFloat(d), projectTimeUnit, projectDaysInMonth, projectDaysInWeek);
      } catch (NumberFormatException e) {
        duree = null;
      }
      if (duree != null) {
        if (duree.nbMonths < 0 || duree.nbWeeks < 0 || duree.nbDays < 0) {
          duree = null;
        }
      }
    }
    return duree;
  }

  /**
   * Affichage de la durée dans l'unité de temps du projet
   * 
   * @return Chaine de caractères
   */
  @Override
  public String toString() {
    String s = "";
    switch (this.projectTimeUnit) {
    case MONTH:
      s += this.durationInDays / this.projectDaysInMonth + " month";
      break;
    case WEEK:
      s += this.durationInDays / this.projectDaysInWeek + " week(s)";
      break;
    case DAY:
    default:
      s += this.durationInDays + " day(s)";
      break;
    }
    return s;
  }
}
