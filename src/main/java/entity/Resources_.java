/*
 * Static JPA metamodel for Resources, whose volatile fields the persistence provider sets at
 * startup for type-checked Criteria queries; tasksidTask describes a single Tasks reference.
 */
package entity;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(Resources.class)
public class Resources_
{
    public static volatile SingularAttribute<Resources, Integer> resourceStatus;
    public static volatile SingularAttribute<Resources, Integer> idResource;
    public static volatile SingularAttribute<Resources, String> resourceDescription;
    public static volatile SingularAttribute<Resources, String> resourceName;
    public static volatile SingularAttribute<Resources, Tasks> tasksidTask;
}
