/*
 * Static JPA metamodel for Projects: the persistence provider sets each volatile field to the
 * descriptor of the same-named Projects attribute when the persistence unit starts, and Criteria
 * API code uses them, such as Projects_.projectName, for type-checked paths. Until then every
 * field is null; tasksCollection is a CollectionAttribute because it describes a collection-valued
 * relationship.
 */
package entity;

import javax.persistence.metamodel.CollectionAttribute;
import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(Projects.class)
public class Projects_ 
{
    public static volatile SingularAttribute<Projects, Integer> projectSubTasks;
    public static volatile SingularAttribute<Projects, Integer> idProject;
    public static volatile SingularAttribute<Projects, Users> usersidUser;
    public static volatile SingularAttribute<Projects, Integer> projectProgress;
    public static volatile SingularAttribute<Projects, Integer> projectEnd;
    public static volatile SingularAttribute<Projects, Integer> projectTasks;
    public static volatile SingularAttribute<Projects, String> projectDescription;
    public static volatile CollectionAttribute<Projects, Tasks> tasksCollection;
    public static volatile SingularAttribute<Projects, String> projectName;
    public static volatile SingularAttribute<Projects, Integer> projectStart;
    public static volatile SingularAttribute<Projects, Integer> projectDuration;    
}
