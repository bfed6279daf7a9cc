/*
 * Static JPA metamodel for Tasks, filled in by the persistence provider at startup and read by
 * Criteria API code for type-checked attribute paths. projectsidProject is the single-valued
 * attribute that Projects.tasksCollection names in its mappedBy, while subtaskCollection and
 * resourcesCollection describe collection-valued relationships; all fields stay null until
 * initialization.
 */
package entity;

import javax.persistence.metamodel.CollectionAttribute;
import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(Tasks.class)
public class Tasks_ 
{
    public static volatile SingularAttribute<Tasks, Integer> taskStart;
    public static volatile SingularAttribute<Tasks, Integer> taskDuration;
    public static volatile SingularAttribute<Tasks, Integer> idTask;
    public static volatile SingularAttribute<Tasks, Projects> projectsidProject;
    public static volatile SingularAttribute<Tasks, String> taskDescription;
    public static volatile SingularAttribute<Tasks, Integer> taskEnd;
    public static volatile SingularAttribute<Tasks, String> taskName;
    public static volatile CollectionAttribute<Tasks, Subtask> subtaskCollection;
    public static volatile SingularAttribute<Tasks, Integer> taskTarget;
    public static volatile SingularAttribute<Tasks, Integer> taskProgress;
    public static volatile SingularAttribute<Tasks, Integer> taskStatus;
    public static volatile CollectionAttribute<Tasks, Resources> resourcesCollection;
}
