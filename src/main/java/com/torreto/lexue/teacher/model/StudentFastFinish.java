package com.torreto.lexue.teacher.model;

/** The same row as CompletionFinish: a student who finished, with the time taken and the accuracy. */
public class StudentFastFinish extends CompletionFinish {
}
