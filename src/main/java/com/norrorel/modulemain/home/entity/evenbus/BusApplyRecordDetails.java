/*
 * Holds one int, input_type, with a getter, a setter and a toString that prints it; the field
 * reads 0 until it is set.
 */
package com.norrorel.modulemain.home.entity.evenbus;

public class BusApplyRecordDetails {

    private int input_type;

    public int getInput_type() {
        return input_type;
    }

    public void setInput_type(int input_type) {
        this.input_type = input_type;
    }

    @Override
    public String toString() {
        return "BusApplyRecordDetails{" +
                "input_type=" + input_type +
                '}';
    }
}
