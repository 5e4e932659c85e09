// Stand-in for the AiCare body-fat algorithm library (cn.net.aicare.algorithmutil, not served):
// the computed body composition.
package cn.net.aicare.algorithmutil;

public class BodyFatData {
    public double bmi;
    /** Body fat, % of weight. */
    public double bodyFatRate;
    /** Body water, % of weight. */
    public double waterRate;
    /** Muscle, % of weight. */
    public double muscleRate;
    /** Bone mass, kg. */
    public double boneMass;
    /** Basal metabolic rate, kcal/day. */
    public double bmr;
}
