/*
 * Holds exactly one of four component kinds (a group, field, table or column header), selected by
 * a discriminator. Each kind has an accessor and two setters. The one-argument setter picks the
 * matching discriminator itself. The two-argument setter first checks that the given discriminator
 * belongs to that kind. Every accessor throws BAD_OPERATION until some setter has run, and also
 * whenever the current discriminator names another kind.
 */
package nl.ixrivik.xcc.corba.CSI;


//
//* A Union of possible subcomponents.
//
public final class SubComponent implements org.omg.CORBA.portable.IDLEntity
{
    private Group ___group;
    private Field ___field;
    private Table ___table;
    private TableColumnHeader ___tableColumnHeader;
    private ComponentType __discriminator;
    /**
     * Cleared by any setter; until then even discriminator() throws.
     */
    private boolean __uninitialized = true;

    public ComponentType discriminator ()
    {
        if (__uninitialized)
            throw new org.omg.CORBA.BAD_OPERATION ();
        return __discriminator;
    }

    public Group group ()
    {
        if (__uninitialized)
            throw new org.omg.CORBA.BAD_OPERATION ();
        // Throws if another branch is active, so a group left in ___group by an earlier set is
        // never returned after switching kinds.
        verifygroup(__discriminator);
        return ___group;
    }

    public void group (Group value)
    {
        __discriminator = ComponentType.GroupComponentType;
        ___group = value;
        __uninitialized = false;
    }

    public void group (ComponentType discriminator, Group value)
    {
        // The check comes before any assignment, so a wrong discriminator leaves the union
        // unchanged.
        verifygroup(discriminator);
        __discriminator = discriminator;
        ___group = value;
        __uninitialized = false;
    }


    private void verifygroup (ComponentType discriminant)
    {
        if (discriminant != ComponentType.GroupComponentType)
            throw new org.omg.CORBA.BAD_OPERATION ();
    }

    public Field field ()
    {
        if (__uninitialized)
            throw new org.omg.CORBA.BAD_OPERATION ();
        verifyfield(__discriminator);
        return ___field;
    }

    /**
     * Setting this branch leaves the other branch fields as they were; only the discriminator
     * decides which accessor answers.
     */
    public void field (Field value)
    {
        __discriminator = ComponentType.FieldComponentType;
        ___field = value;
        __uninitialized = false;
    }

    public void field (ComponentType discriminator, Field value)
    {
        verifyfield(discriminator);
        __discriminator = discriminator;
        ___field = value;
        __uninitialized = false;
    }


    private void verifyfield (ComponentType discriminant)
    {
        if (discriminant != ComponentType.FieldComponentType)
            throw new org.omg.CORBA.BAD_OPERATION ();
    }

    public Table table ()
    {
        if (__uninitialized)
            throw new org.omg.CORBA.BAD_OPERATION ();
        verifytable(__discriminator);
        return ___table;
    }

    public void table (Table value)
    {
        __discriminator = ComponentType.TableComponentType;
        ___table = value;
        __uninitialized = false;
    }

    public void table (ComponentType discriminator, Table value)
    {
        verifytable(discriminator);
        __discriminator = discriminator;
        ___table = value;
        __uninitialized = false;
    }


    private void verifytable (ComponentType discriminant)
    {
        if (discriminant != ComponentType.TableComponentType)
            throw new org.omg.CORBA.BAD_OPERATION ();
    }

    public TableColumnHeader tableColumnHeader ()
    {
        if (__uninitialized)
            throw new org.omg.CORBA.BAD_OPERATION ();
        verifytableColumnHeader(__discriminator);
        return ___tableColumnHeader;
    }

    public void tableColumnHeader (TableColumnHeader value)
    {
        // The column header branch uses TableColumnComponentType, whose name differs from the
        // accessor's.
        __discriminator = ComponentType.TableColumnComponentType;
        ___tableColumnHeader = value;
        __uninitialized = false;
    }

    public void tableColumnHeader (ComponentType discriminator, TableColumnHeader value)
    {
        verifytableColumnHeader(discriminator);
        __discriminator = discriminator;
        ___tableColumnHeader = value;
        __uninitialized = false;
    }


    private void verifytableColumnHeader (ComponentType discriminant)
    {
        if (discriminant != ComponentType.TableColumnComponentType)
            throw new org.omg.CORBA.BAD_OPERATION ();
    }

} // class SubComponent
