// Stand-in for the AiCare body-fat algorithm library (cn.net.aicare.algorithmutil, not served):
// body composition from published estimating equations.
package cn.net.aicare.algorithmutil;

public class AlgorithmUtil {

    /**
     * @param algorithm ignored (one set of equations)
     * @param sex       1 male, 2 female
     * @param weight    kg
     * @param height    cm
     * @param adc       impedance in ohms; 0 when unknown
     */
    public static BodyFatData getBodyFatData(int algorithm, int sex, int age, double weight, int height, int adc) {
        BodyFatData d = new BodyFatData();
        if (weight <= 0 || height <= 0) return d;
        boolean male = sex == 1;
        double m = height / 100d;
        d.bmi = weight / (m * m);
        double fatFree;
        if (adc > 0) {
            // Sun et al. 2003 (NHANES III) bioimpedance equations for fat-free mass.
            double index = height * height / (double) adc;
            fatFree = male ? -10.68 + 0.65 * index + 0.26 * weight + 0.02 * adc
                    : -9.53 + 0.69 * index + 0.17 * weight + 0.02 * adc;
            d.bodyFatRate = (weight - fatFree) / weight * 100;
        } else {
            // Deurenberg 1991: body fat from BMI, age and sex.
            d.bodyFatRate = 1.2 * d.bmi + 0.23 * age - 10.8 * (male ? 1 : 0) - 5.4;
        }
        d.bodyFatRate = Math.max(3, Math.min(60, d.bodyFatRate));
        fatFree = weight * (1 - d.bodyFatRate / 100);
        // Fat-free mass is about 73% water and 5.5% bone mineral; muscle is the rest of it less
        // the organs (taken as 20%).
        d.waterRate = fatFree * 0.73 / weight * 100;
        d.boneMass = fatFree * 0.055;
        d.muscleRate = (fatFree - d.boneMass) * 0.8 / weight * 100;
        // Mifflin-St Jeor.
        d.bmr = 10 * weight + 6.25 * height - 5 * age + (male ? 5 : -161);
        return d;
    }
}
