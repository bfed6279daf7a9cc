/*
 * Static JPA metamodel for Users, whose volatile fields the persistence provider sets at startup
 * for type-checked Criteria queries; projectsCollection is the only collection-valued attribute,
 * typed to Projects, and the others describe single values.
 */
package entity;

import javax.persistence.metamodel.CollectionAttribute;
import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(Users.class)
public class Users_ 
{
    public static volatile SingularAttribute<Users, Integer> idUser;
    public static volatile SingularAttribute<Users, String> userPassword;
    public static volatile SingularAttribute<Users, Integer> currentTimestamp;
    public static volatile CollectionAttribute<Users, Projects> projectsCollection;
    public static volatile SingularAttribute<Users, String> userPosition;
    public static volatile SingularAttribute<Users, String> userEmail;
    public static volatile SingularAttribute<Users, String> userName;
}
