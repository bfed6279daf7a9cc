/*
 * Static JPA metamodel for Subtask: the persistence provider sets each volatile field to the
 * descriptor of the same-named Subtask attribute once the persistence unit starts, so Criteria
 * queries can name paths such as Subtask_.tasksidTask with compile-time types; before then every
 * field is null.
 */
package entity;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(Subtask.class)
public class Subtask_ 
{
    public static volatile SingularAttribute<Subtask, Integer> subtaskEnd;
    public static volatile SingularAttribute<Subtask, Integer> subtaskStart;
    public static volatile SingularAttribute<Subtask, Integer> idSubtask;
    public static volatile SingularAttribute<Subtask, Integer> subtaskStatus;
    public static volatile SingularAttribute<Subtask, String> subtaskDescription;
    public static volatile SingularAttribute<Subtask, Integer> subtaskTarget;
    public static volatile SingularAttribute<Subtask, Integer> subtaskProgress;
    public static volatile SingularAttribute<Subtask, String> subtaskName;
    public static volatile SingularAttribute<Subtask, Integer> subtaskDuration;
    public static volatile SingularAttribute<Subtask, Tasks> tasksidTask;
}
