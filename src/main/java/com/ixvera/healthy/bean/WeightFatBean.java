/*
 * Holds one body-measurement record: numeric readings as Double or Integer wrappers, String
 * timestamps, four small result holders, a CheckUserInfoBean and a primitive isSele flag. The
 * class and every nested class implement Serializable, so the whole object graph can go through
 * Java serialization; a field of a non-serializable type would make writing the object throw
 * NotSerializableException. Accessors only store and return values and no reading is derived from
 * another, so bmi, weight and axunge must each be set directly.
 */
package com.ixvera.healthy.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the runtime computes one from the class shape; adding,
 * removing or retyping a field changes it, and earlier serialized forms then fail to deserialize
 * with InvalidClassException.
 */
public class WeightFatBean implements Serializable {

    /**
     * Wrapper types let each reading be null when absent; unboxing, e.g. double w = getWeight(),
     * throws NullPointerException if it was never set.
     */
    private Double weight;
    private WeightResultBean weight_result;
    private Integer kcal;
    private Integer user_id;
    private Double bone;
    private Double axunge_kg;
    private AxungeResultBean axunge_result;
    private Double muscle_kg;
    private Double degreasing;
    private String createtime;
    private Integer resistance;
    private Integer body_age;
    private BmiResultBean bmi_result;
    private Integer id;
    private Double visceral_fat;
    private Double muscle;
    private Integer protein;
    private BmiWeightResultBean bmi_weight_result;
    private Double bmi;
    private Double axunge;
    private String updatetime;
    /**
     * check_time is an Integer while createtime and updatetime are Strings, so the three times are
     * not held in one form.
     */
    private Integer check_time;
    /**
     * check_user_info and check_user_id are set separately; nothing here keeps the id matching the
     * nested record.
     */
    private CheckUserInfoBean check_user_info;
    private Integer check_user_id;
    /**
     * Primitive boolean, so it defaults to false and is never null; it is not transient, so it is
     * serialized along with the measurements.
     */
    private boolean isSele;

    /**
     * The accessors isSele and setSele give the JavaBeans property the name sele, not isSele.
     */
    public boolean isSele() {
        return isSele;
    }

    public void setSele(boolean sele) {
        isSele = sele;
    }

    public CheckUserInfoBean getCheck_user_info() {
        return check_user_info;
    }

    public void setCheck_user_info(CheckUserInfoBean check_user_info) {
        this.check_user_info = check_user_info;
    }

    public Integer getCheck_user_id() {
        return check_user_id;
    }

    public void setCheck_user_id(Integer check_user_id) {
        this.check_user_id = check_user_id;
    }

    public Double getAxunge_kg() {
        return axunge_kg;
    }

    public void setAxunge_kg(Double axunge_kg) {
        this.axunge_kg = axunge_kg;
    }

    /**
     * The matching setter, setAxunge_result, sits further down beside setBmi_weight_result; the
     * pair stores and returns the reference as the other accessors do.
     */
    public AxungeResultBean getAxunge_result() {
        return axunge_result;
    }

    public Double getVisceral_fat() {
        return visceral_fat;
    }

    public void setVisceral_fat(Double visceral_fat) {
        this.visceral_fat = visceral_fat;
    }

    public Double getMuscle() {
        return muscle;
    }

    public void setMuscle(Double muscle) {
        this.muscle = muscle;
    }

    public Integer getProtein() {
        return protein;
    }

    public void setProtein(Integer protein) {
        this.protein = protein;
    }

    public BmiWeightResultBean getBmi_weight_result() {
        return bmi_weight_result;
    }

    public void setBmi_weight_result(BmiWeightResultBean bmi_weight_result) {
        this.bmi_weight_result = bmi_weight_result;
    }

    public void setAxunge_result(AxungeResultBean axunge_result) {
        this.axunge_result = axunge_result;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Double getMuscle_kg() {
        return muscle_kg;
    }

    public void setMuscle_kg(Double muscle_kg) {
        this.muscle_kg = muscle_kg;
    }

    public Double getDegreasing() {
        return degreasing;
    }

    public void setDegreasing(Double degreasing) {
        this.degreasing = degreasing;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public Integer getBody_age() {
        return body_age;
    }

    public void setBody_age(Integer body_age) {
        this.body_age = body_age;
    }

    public BmiResultBean getBmi_result() {
        return bmi_result;
    }

    public void setBmi_result(BmiResultBean bmi_result) {
        this.bmi_result = bmi_result;
    }

    public Double getWeight() {
        return weight;
    }

    public void setWeight(Double weight) {
        this.weight = weight;
    }

    public Double getBone() {
        return bone;
    }

    public void setBone(Double bone) {
        this.bone = bone;
    }

    public Integer getResistance() {
        return resistance;
    }

    public void setResistance(Integer resistance) {
        this.resistance = resistance;
    }

    public WeightResultBean getWeight_result() {
        return weight_result;
    }

    public void setWeight_result(WeightResultBean weight_result) {
        this.weight_result = weight_result;
    }

    public Integer getKcal() {
        return kcal;
    }

    public void setKcal(Integer kcal) {
        this.kcal = kcal;
    }

    public Integer getUser_id() {
        return user_id;
    }

    public void setUser_id(Integer user_id) {
        this.user_id = user_id;
    }

    public Double getAxunge() {
        return axunge;
    }

    public void setAxunge(Double axunge) {
        this.axunge = axunge;
    }

    public String getUpdatetime() {
        return updatetime;
    }

    public void setUpdatetime(String updatetime) {
        this.updatetime = updatetime;
    }

    public Double getBmi() {
        return bmi;
    }

    public void setBmi(Double bmi) {
        this.bmi = bmi;
    }

    public Integer getCheck_time() {
        return check_time;
    }

    public void setCheck_time(Integer check_time) {
        this.check_time = check_time;
    }

    /**
     * Uses the names weight_result and weight_status where the other three result holders use
     * result and status, so code handling all four cannot treat them uniformly.
     */
    public static class WeightResultBean implements Serializable {
        private String weight_result;
        private Integer weight_status;

        public Integer getWeight_status() {
            return weight_status;
        }

        public void setWeight_status(Integer weight_status) {
            this.weight_status = weight_status;
        }

        public String getWeight_result() {
            return weight_result;
        }

        public void setWeight_result(String weight_result) {
            this.weight_result = weight_result;
        }

    }

    /**
     * BmiResultBean, AxungeResultBean and BmiWeightResultBean have identical fields but are
     * distinct types with no common parent, so one cannot stand in for another.
     */
    public static class BmiResultBean implements Serializable {
        private String result;
        private Integer status;

        public String getResult() {
            return result;
        }

        public void setResult(String result) {
            this.result = result;
        }

        public Integer getStatus() {
            return status;
        }

        public void setStatus(Integer status) {
            this.status = status;
        }
    }

    public static class AxungeResultBean implements Serializable {
        private String result;
        private Integer status;

        public String getResult() {
            return result;
        }

        public void setResult(String result) {
            this.result = result;
        }

        public Integer getStatus() {
            return status;
        }

        public void setStatus(Integer status) {
            this.status = status;
        }
    }

    public static class BmiWeightResultBean implements Serializable {
        private String result;
        private Integer status;

        public String getResult() {
            return result;
        }

        public void setResult(String result) {
            this.result = result;
        }

        public Integer getStatus() {
            return status;
        }

        public void setStatus(Integer status) {
            this.status = status;
        }
    }

    /**
     * weight here is a String while the outer weight is a Double, so comparing them needs parsing;
     * age and height are Integers that stay null until set.
     */
    public static class CheckUserInfoBean implements Serializable {
        private String name;
        private String weight;
        private Integer age;
        private Integer height;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getWeight() {
            return weight;
        }

        public void setWeight(String weight) {
            this.weight = weight;
        }

        public Integer getAge() {
            return age;
        }

        public void setAge(Integer age) {
            this.age = age;
        }

        public Integer getHeight() {
            return height;
        }

        public void setHeight(Integer height) {
            this.height = height;
        }
    }
}
