-- Schema of the app's database, run by BaseDados when it creates the database.
-- Enum columns (status, tipo, tipo_endereco, calculo_estoque_venda) store the enum's ordinal.
-- Dates are text: yyyy\MM\dd (Formatadores.formataDataSqlite) or yyyy\MM\dd HH:mm:ss.
-- Flags (chk_*, cod_bar_caixa, utiliza_*) are 'S' or 'N'.

create table cadastro (
    _id integer primary key autoincrement,
    nome text,
    cnpj_cpf text,
    chk_cliente text not null default 'N',
    chk_empresa text not null default 'N',
    status integer not null default 0,
    data_cadastro text
);

create index idx_cadastro_cnpj_cpf on cadastro (cnpj_cpf);

create table cadastro_endereco (
    _id integer primary key autoincrement,
    fk_cadastro integer not null references cadastro (_id),
    tipo_endereco integer not null default 0,
    tipo text,
    logradouro text,
    numero text
);

create table parametros (
    _id integer primary key,
    utiliza_produto_codigo_caixa text not null default 'N',
    calculo_estoque_venda integer not null default 0,
    fk_empresa integer references cadastro (_id)
);

insert into parametros (_id) values (1);

create table produto_grupo (
    _id integer primary key autoincrement,
    descricao text
);

create table produto_subgrupo (
    _id integer primary key autoincrement,
    fk_produto_grupo integer references produto_grupo (_id),
    descricao text
);

create table produto (
    _id integer primary key autoincrement,
    descricao text,
    referencia text,
    codigo_barra text,
    valor_venda real not null default 0,
    status integer not null default 0,
    tipo integer not null default 0,
    fk_produto_subgrupo integer references produto_subgrupo (_id),
    data_cadastro text
);

create index idx_produto_referencia on produto (referencia);

create table tabela_preco (
    _id integer primary key autoincrement,
    descricao text,
    status integer not null default 0
);

create table produto_preco (
    _id integer primary key autoincrement,
    fk_produto integer not null references produto (_id),
    fk_tabela_preco integer not null references tabela_preco (_id),
    valor_venda real not null default 0
);

create table produto_imagem (
    _id integer primary key autoincrement,
    fk_produto integer not null references produto (_id),
    data_hora text
);

create table produto_codigo_barra (
    _id integer primary key autoincrement,
    fk_produto integer not null references produto (_id),
    codigo_barra text not null,
    cod_bar_caixa text not null default 'N'
);

create index idx_produto_codigo_barra on produto_codigo_barra (codigo_barra);

create table produto_codigo_caixa (
    _id integer primary key autoincrement,
    fk_produto integer not null references produto (_id)
);

create table produto_conversao (
    _id integer primary key autoincrement,
    fk_produto integer not null references produto (_id)
);

create table pedido_promocao (
    _id integer primary key autoincrement,
    fk_empresa integer references cadastro (_id),
    status integer not null default 0,
    data_inicial text,
    data_final text
);

create table pedido_desconto (
    _id integer primary key autoincrement,
    fk_produto integer references produto (_id),
    fk_pedido_promocao integer references pedido_promocao (_id),
    tipo integer not null default 0,
    status integer not null default 0,
    data_inicio text,
    data_final text,
    trtb_quantidade real,
    acimax_quantidade real,
    quantidade_variedade integer
);

create table pedido_desconto_item (
    _id integer primary key autoincrement,
    fk_pedido_desconto integer not null references pedido_desconto (_id),
    fk_produto integer references produto (_id)
);
