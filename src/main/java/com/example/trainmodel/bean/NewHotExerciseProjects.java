/*
 * An empty public class with no fields or methods.
 */
package com.example.trainmodel.bean;

public class NewHotExerciseProjects {

}
